/*
 * Drives one seat of a Tong-its table on top of ABSUser: it builds the seat's hand and four meld
 * groups, keeps up to four eaten cards, and lays out cards by seat number, with seat 0 taking
 * touch input per card. Card ids are split into rank id%13 and suit id/13, and hands are ordered
 * by rank, then suit, before display. Dealing, rearranging and count updates are posted with
 * Gdx.app.postRunnable, so their actor changes run on the render thread after the call returns.
 * resetData empties the meld groups and eaten slots for the next round.
 */
package com.valtavik.kingcards.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.stagegame.inputcard.PhomDropInput;
import com.valtavik.kingcards.stagegame.inputcard.PhomInput;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.Res;

public class TongItsPlayer extends ABSUser {

	public TongItsPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);

	}

	@Override
	protected void initCardHand() {
		// Seat 0 gets a hand of type 1 spread over 940 units, and every other seat gets type 2
		// over 270; initPlayer sets these types again per seat.
		if (pos == 0) {
			cardHand = new ArrayCard(1, 940, false, TongItsStage.NUMCARD,
					false, true, casinoStage.screen.game);
		} else {
			cardHand = new ArrayCard(2, 270, true, TongItsStage.NUMCARD, false,
					false, casinoStage.screen.game);
		}
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		// Phom: init 4 cụm
		cardPhom = new ArrayCard[4];
		// Four eaten-card slots, where -1 marks an empty slot; onEatCard fills them and getEatCard
		// reads them.
		card_win = new int[4];
		for (int i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}
		// Each meld group is twice the avatar background's width less 20, so a 100-unit avatar
		// gives 180.
		int wPhom = (int) bgAvatar.getWidth() * 2 - 20;
		if (pos != 0) {
			// Each of the four groups holds up to one card fewer than a full hand, is drawn at 80%
			// scale and accepts drops through PhomDropInput.
			for (int i = 0; i < 4; i++) {
				cardPhom[i] = new ArrayCard(0, wPhom, true, TongItsStage.NUMCARD-1, false, true,
						casinoStage.screen.game);
				cardPhom[i].addListener(new PhomDropInput((TongItsStage) casinoStage, cardPhom[i]));
				cardPhom[i].setScale(0.8f);
				addActor(cardPhom[i]);
			}
		} else {
			for (int i = 0; i < 4; i++) {
				cardPhom[i] = new ArrayCard(0, wPhom, true,TongItsStage.NUMCARD - 1, false, true,
						casinoStage.screen.game);
				cardPhom[i].addListener(new PhomDropInput((TongItsStage) casinoStage, cardPhom[i]));
				cardPhom[i].setScale(0.8f);
				addActor(cardPhom[i]);
			}

		}
		// Meld groups sit in a 2x2 grid from this baseline: 75 for other seats, raised to 185 for
		// seat 0.
		float yBegin = 75;
		chip.setPosition(0, 0);
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, 940, false);
			cardHand.setPosition(-bgInfo.getWidth() / 2, bgInfo.getHeight()
					- 10);
			// Only cards already in the hand at this point get a PhomInput listener.
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new PhomInput((TongItsStage) casinoStage, cardHand,
								cardHand.getCardbyPos(i)));
			}
			yBegin = 185;

			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, 270, true);
			// The hand is placed one small-card width left of bgInfo's right edge and a third of a
			// small card's height below bgInfo, raised by 10.
			cardHand.setPosition(bgInfo.getX()+ bgInfo.getWidth()- Card._W() * ArrayCard.sizeCardSmall, bgInfo.getY()- Card._H() * ArrayCard.sizeCardSmall/ 3+ 10);

			break;
		case 2:
			cardHand.setTypeCard(1, 270, true);
			cardHand.setPosition(bgInfo.getX()+ bgInfo.getWidth()- Card._W() * ArrayCard.sizeCardSmall, bgInfo.getY()- Card._H() * ArrayCard.sizeCardSmall/ 3+ 10);
			break;

		default:
			break;
		}
			// Columns sit 50 and 180 units right of bgInfo, and the second row is 40 units under
			// the first, so seat 0 gets rows at 185 and 145.
			cardPhom[0].setPosition(bgInfo.getX() + 50, yBegin);
			cardPhom[1].setPosition(bgInfo.getX() + 180, yBegin);
			cardPhom[2].setPosition(bgInfo.getX() + 50, yBegin - 40);
			cardPhom[3].setPosition(bgInfo.getX() + 180, yBegin - 40);

	}

	@Override
	public void addToCardHand(int card, boolean isDealing) {
		super.addToCardHand(card, isDealing);
		// The last flag is true only when this seat's name equals the logged-in player's nick.
		if (getName().equals(BaseInfo.gI().mainInfo.nick))
			addToCard(cardHand, card, true, isDealing, true);
		else
			addToCard(cardHand, card, true, isDealing, false);

	}

	@Override
	public void resetData() {
		super.resetData();
		setMoneyChip(0);

		for (int i = 0; i < cardPhom.length; i++) {
			cardPhom[i].setAllMo(false);
			cardPhom[i].removeAllCard();
		}
		for (int i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}
		// With allCardPhom null, getAllCardPhom returns an empty array rather than null.
		allCardPhom = null;
	}

	@Override
	public void onEatCard(int card) {
		super.onEatCard(card);
		// The card goes into the first empty slot; when all four slots are taken it is not
		// recorded here.
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] == -1) {
				card_win[i] = card;
				break;
			}
		}
	}
	@Override
	public int[] getEatCard() {
		// Two passes: count the filled slots, then copy them in slot order, so slots {5, -1, 20,
		// -1} give {5, 20}, and no eaten card gives an empty array.
		int k =0;
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] != -1) {
				k++;
			}
		}
		int[] temp = new int[k];
		k =0;
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] != -1) {
				temp[k] = card_win[i];
				k++;
			}
		}
		return temp;
	}

	@Override
	public void onDropPhom(int[] phom) {
		super.onDropPhom(phom);
		// The cards go to the first group holding at most one card, which then plays its effect;
		// if every group holds more, no group changes.
		for (int i = 0; i < cardPhom.length; i++) {
			if (cardPhom[i].getArrCardAll().length <= 1) {
				cardPhom[i].setArrCard(phom);
				cardPhom[i].startEff();
				break;
			}
		}
	}

	@Override
	public void onDropPhom(int[] phom, int index) {
		super.onDropPhom(phom, index);
		// index picks the group directly and must be 0 to 3, the size of cardPhom.
		cardPhom[index].setArrCard(phom);
		cardPhom[index].startEff();
	}

	@Override
	public void setCardPhom(int[] phom) {
		// Any exception from the superclass is printed and not passed on to the caller.
		try {
			super.setCardPhom(phom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addCardPhom(int[] phom) {
		super.addCardPhom(phom);
	}
	

	@Override
	public int[] getAllCardPhom() {
		return allCardPhom==null?new int[0]:allCardPhom;
	}
	
	@Override
	public void addToCard(final ArrayCard arrC, int idCard,
			final boolean isDearling, boolean isTouch, final boolean isSort) {
		try {
			// Seat 0 re-sorts its whole hand after each add. A failure in adding or sorting is
			// printed, and the lookup below still runs.
			arrC.addCard(idCard);
			if(pos==0)
				arrC.setArrCard(sort(arrC.getArrCardAll()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The lookup is by id because seat 0's re-sort may move the new card; if the id is not
		// found, the last card by position is used.
		Card card = arrC.getCardbyID(idCard);
		if (card == null)
			card = arrC.getCardbyPos(arrC.getSize()-1);
		final Card card1 = card;
		card1.setVisible(true);
		if (isDearling) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					BaseInfo.gI().startchiabaiAudio();
					card1.clearActions();
					float xEnd = card1.getX();
					float yEnd = card1.getY();
					// The card jumps to 480,270, offset by the parent's position and centred on
					// the card, then slides back to the slot read above; reAddAllCard runs only
					// after the slide ends.
					card1.setPosition(-card1.getWidth() / 2 + 480
							- arrC.getParent().getX(), 270 - card1.getHeight()
							/ 2 - arrC.getParent().getY());
					card1.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd,
							Res.speedCard), Actions.run(new Runnable() {
						@Override
						public void run() {
							arrC.reAddAllCard();
						}
					})));
				}
			});
		} else {
			card1.setVisible(true);
		}
	}
	public void processXepBai(final int[] cards) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// Each card's old and new positions are indexed by its place in cards, so the two
				// arrays line up.
				Vector2[] posOld = new Vector2[cards.length];
				Vector2[] posNew = new Vector2[cards.length];
				// Stopping running moves first makes the recorded old positions the spots where
				// the cards stand now.
				for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).clearActions();
				}
				for (int i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null) {
						posOld[i] = new Vector2(cardHand.getCardbyID(cards[i])
								.getX(), cardHand.getCardbyID(cards[i]).getY());
					} else {
						posOld[i] = new Vector2(0, 0);
					}
				}
				// Laying out the new order sets each card's final position, which the next loop
				// reads back.
				cardHand.setArrCard(cards, false, false, false);
				for (int i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null) {
						posNew[i] = new Vector2(cardHand.getCardbyID(cards[i])
								.getX(), cardHand.getCardbyID(cards[i]).getY());
					} else {
						posNew[i] = new Vector2(0, 0);
					}
				}
				// Each card is put back at its old spot and animated to its new one; ids missing
				// from the hand were given 0,0 and are skipped here.
				for (int i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null) {
						cardHand.getCardbyID(cards[i]).setPosition(posOld[i].x,
								posOld[i].y);
						cardHand.getCardbyID(cards[i]).addAction(
								Actions.moveTo(posNew[i].x, posNew[i].y,
										Res.speedCard));
					}
				}
			}
		});
	}
	@Override
	public void setSoBai(int soBai) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// The count passed in is not displayed: the label is emptied and its background
				// hidden.
				TongItsPlayer.this.soBai.setText("");
				bkg_sobai.setVisible(false);
			}
		});
	}
	
	public static int[] sort(int[] arr)
	   {
	       // turn is the same array as arr, so the caller's array is reordered in place and then
	       // returned.
	       int[] turn= arr;
	       int n = turn.length;
	       int min;
	       for(int i =0;i<n-1;i++)
	       {
	           min = i;
	           for(int j =i+1;j<n;j++)
	           {
	               // Selection sort by rank (id%13) first, then suit (id/13) on equal rank: 13 is
	               // rank 0 suit 1 and comes before 1 (rank 1 suit 0), which comes before 14 (rank
	               // 1 suit 1).
	               if(getCardInfo(turn[j])[1]<getCardInfo(turn[min])[1])
	            	   min = j;
	               else if(getCardInfo(turn[j])[0]<getCardInfo(turn[min])[0]){
	            	   if(getCardInfo(turn[j])[1]==getCardInfo(turn[min])[1])
		            	   min = j;
	               } 
	           }
	           int temp = turn[i];
	           turn[i] = turn[min];
	           turn[min] = temp;
	       }
	       return turn;
		
	}
	public static int[] getCardInfo(int i) {
		// Splits an id into {id/13, id%13}, so 27 gives {2, 1}.
		int[] turn = { i / 13, i % 13 };
		return turn;
	}
	@Override
	public void setCardHand(int[] card, boolean isDearling, boolean inone,
			boolean isFlipCard) {
		// The count label shows the number of cards only when not dealing and inone is true; the
		// array passed in is then sorted in place before it is shown.
		if (isDearling) {
			soBai.setVisible(false);
		} else if (!inone) {
			soBai.setVisible(false);
		} else {

			soBai.setVisible(true);
			soBai.setText(card.length+ "");
		}
		cardHand.setArrCard(sort(card), isDearling, inone, isFlipCard);
	}
	@Override
	public void setRank(int rank) {
		// When idAction is 5, the rank is left as it was.
		if(idAction ==5) return;
		super.setRank(rank);
	}
}
