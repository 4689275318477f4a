/*
 * Player seat for a Tong Its table: besides the ArrayCard hand it keeps four cardPhom groups for
 * laid-down melds and a four-slot card_win array of taken cards, with -1 marking an empty slot.
 * initPlayer builds and places these; onEatCard and getEatCard fill and read card_win, and the
 * onDropPhom overloads fill the groups. Cards added one at a time go through addToCard, which
 * re-sorts seat 0's hand and animates dealing, while processXepBai animates a full rearrangement.
 * resetData clears this state for the next round.
 */
package com.valtavik.kingcards.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.casino.TongItsLaBanStage;
import com.valtavik.kingcards.stagegame.inputcard.TongItsLaBanDropInput;
import com.valtavik.kingcards.stagegame.inputcard.TongItsLaBanInput;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.Res;

public class TongItsLaBanPlayer extends ABSUser {

	public TongItsLaBanPlayer(int pos, CasinoStage casinoStage) {

		super(pos, casinoStage);
	}

	/**
	 * Seat 0 gets a wider hand of NUMCARD cards with different flags from the opponents.
	 */
	@Override
	protected void initCardHand() {

		if (pos == 0) {
			cardHand = new ArrayCard(1, 940, false, TongItsLaBanStage.NUMCARD,
					false, true, casinoStage.screen.game);
		} else {
			cardHand = new ArrayCard(2, 270, true, TongItsLaBanStage.NUMCARD,
					false, false, casinoStage.screen.game);
		}
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		int i;

		soBai.setVisible(false);

		// These arrays are created here, so resetData, onEatCard, getEatCard and the onDropPhom
		// overloads need initPlayer to have run first.
		cardPhom = new ArrayCard[4];
		card_win = new int[4];

		for (i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}

		// Each meld group is twice the avatar width less 20; an avatar 100 wide gives 180.
		int wPhom = (int) bgAvatar.getWidth() * 2 - 20;

		if (pos != 0) {
			for (i = 0; i < 4; i++) {
				// Each group holds up to NUMCARD - 1 cards, is drawn at 0.8 scale and takes a
				// TongItsLaBanDropInput listener for dropping cards onto it.
				cardPhom[i] = new ArrayCard(0, wPhom, true,
						TongItsLaBanStage.NUMCARD - 1, false, true,
						casinoStage.screen.game);
				cardPhom[i]
						.addListener(new TongItsLaBanDropInput(
								(TongItsLaBanStage) casinoStage, cardPhom[i]));
				cardPhom[i].setScale(0.8f);
				addActor(cardPhom[i]);
			}

		} else {
			for (i = 0; i < 4; i++) {
				cardPhom[i] = new ArrayCard(0, wPhom, true,
						TongItsLaBanStage.NUMCARD - 1, false, true,
						casinoStage.screen.game);
				cardPhom[i]
						.addListener(new TongItsLaBanDropInput(
								(TongItsLaBanStage) casinoStage, cardPhom[i]));
				cardPhom[i].setScale(0.8f);
				addActor(cardPhom[i]);
			}

		}

		// Meld groups sit in a 2 x 2 grid at x offsets 50 and 180 from bgInfo and rows yBegin and
		// yBegin - 40; seat 0 raises yBegin from 75 to 185.
		float yBegin = 75;

		chip.setPosition(0, 0);

		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, 940, false);
			cardHand.setPosition(-bgInfo.getWidth() / 2, bgInfo.getHeight()
					- 10);
			for (i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new TongItsLaBanInput((TongItsLaBanStage) casinoStage,
								cardHand, cardHand.getCardbyPos(i)));
			}
			yBegin = 185;

			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, 270, true);
			cardHand.setPosition(bgInfo.getX() + bgInfo.getWidth()
					- Card._W() * ArrayCard.sizeCardSmall,
					bgInfo.getY() - Card._H()
							* ArrayCard.sizeCardSmall / 3 + 10);
			break;
		case 2:
			cardHand.setTypeCard(1, 270, true);
			cardHand.setPosition(bgInfo.getX() + bgInfo.getWidth()
					- Card._W() * ArrayCard.sizeCardSmall,
					bgInfo.getY() - Card._H()
							* ArrayCard.sizeCardSmall / 3 + 10);
			break;
		}

		cardPhom[0].setPosition(bgInfo.getX() + 50, yBegin);
		cardPhom[1].setPosition(bgInfo.getX() + 180, yBegin);
		cardPhom[2].setPosition(bgInfo.getX() + 50, yBegin - 40);
		cardPhom[3].setPosition(bgInfo.getX() + 180, yBegin - 40);

	}

	@Override
	public void addToCardHand(int card, boolean isTouch) {
		super.addToCardHand(card, isTouch);
		// Only the seat whose name matches the local nick asks addToCard to sort; addToCard itself
		// sorts only when pos is 0.
		if (getName().equals(BaseInfo.gI().mainInfo.nick)) {
			addToCard(cardHand, card, true, isTouch, true);
		} else {
			addToCard(cardHand, card, true, isTouch, false);
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		setMoneyChip(0);
		// Groups and taken-card slots return to empty, and allCardPhom to null, which
		// getAllCardPhom turns into an empty array.
		for (int i = 0; i < cardPhom.length; i++) {
			cardPhom[i].setAllMo(false);
			cardPhom[i].removeAllCard();
		}

		for (int i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}
		allCardPhom = null;
	}

	@Override
	public void onEatCard(int card) {
		super.onEatCard(card);

		// The card goes into the first free slot; with all four taken it is not recorded.
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] == -1) {
				card_win[i] = card;
				break;
			}
		}
	}

	@Override
	public int[] getEatCard() {
		// Two passes: count the filled slots, then copy them in order. Example: card_win {12, -1,
		// 40, -1} gives {12, 40}.
		int k = 0;
		int i;
		for (i = 0; i < card_win.length; i++) {
			if (card_win[i] != -1) {
				k++;
			}
		}
		int[] temp = new int[k];

		k = 0;
		for (i = 0; i < card_win.length; i++) {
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
		// The meld goes to the first group holding at most one card; if every group holds more, it
		// is not shown.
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
		// index must be 0 to 3, the size of cardPhom.
		cardPhom[index].setArrCard(phom);
		cardPhom[index].startEff();
	}

	@Override
	public void setCardPhom(int[] phom) {
		// Any exception from ABSUser.setCardPhom is printed and not rethrown.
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
		return allCardPhom == null ? new int[0] : allCardPhom;
	}

	@Override
	public void addToCard(final ArrayCard arrC, final int idCard,
			final boolean isDearling, final boolean isTouch, boolean isSort) {
		// Errors while adding or sorting are ignored; the card is then looked up by id, falling
		// back to the last card in the hand.
		try {
			arrC.addCard(idCard);
			if (pos == 0) {
				arrC.setArrCard(TongItsLaBanPlayer
						.sort(arrC.getArrCardAll()));
			}
		} catch (Exception e) {

		}
		Card cc = arrC.getCardbyID(idCard);
		if (cc == null) {
			cc = arrC.getCardbyPos(arrC.getSize() - 1);
		}

		final Card card = cc;

		card.setVisible(true);
		if (isDearling) {
			// On the render thread the card's laid-out position becomes the target, the card jumps
			// to (480, 270) shifted by half its size and by the hand's parent position, then
			// slides back over Res.speedCard; reAddAllCard runs once it arrives.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {

					BaseInfo.gI().startchiabaiAudio();
					card.clearActions();

					final float xEnd = card.getX();
					final float yEnd = card.getY();
					card.setPosition(
							480 - card.getWidth() / 2 - arrC.getParent().getX(),
							270 - card.getHeight() / 2
									- arrC.getParent().getY());

					card.addAction(Actions.sequence(
							Actions.moveTo(xEnd, yEnd, Res.speedCard), Actions.run(new Runnable() {

								@Override
								public void run() {
									arrC.reAddAllCard();
								}
							})));

				}
			});

		} else {
			card.setVisible(true);
		}

	}

	public void processXepBai(final int[] cards) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				int i;
				// Positions are captured before and after setArrCard so each card can be put back
				// where it was and animated to its new slot; ids the hand cannot find get (0, 0)
				// and are not moved.
				Vector2[] posOld = new Vector2[cards.length];
				Vector2[] posNew = new Vector2[cards.length];
				for (i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).clearActions();
				}

				for (i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null)
						posOld[i] = new Vector2(cardHand.getCardbyID(cards[i])
								.getX(), cardHand.getCardbyID(cards[i]).getY());
					else
						posOld[i] = new Vector2(0, 0);
				}

				cardHand.setArrCard(cards, false, false, false);

				for (i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null)
						posNew[i] = new Vector2(cardHand.getCardbyID(cards[i])
								.getX(), cardHand.getCardbyID(cards[i]).getY());
					else
						posNew[i] = new Vector2(0, 0);
				}

				for (i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null) {

						cardHand.getCardbyID(cards[i]).setPosition(posOld[i].x,
								posOld[i].y);
						cardHand.getCardbyID(cards[i]).addAction(
								Actions.moveTo(posNew[i].x, posNew[i].y, Res.speedCard));
					}
				}
			}
		});
	}

	@Override
	public void setSoBai(int soBai) {
		// The soBai argument is not used: the label is cleared and its background hidden on the
		// render thread.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				TongItsLaBanPlayer.this.soBai.setText("");
				bkg_sobai.setVisible(false);
			}
		});
	}

	/**
	 * In-place selection sort, ascending by point with ties going to the smaller mau; being
	 * static, addToCard can apply it to any ArrayCard's ids.
	 */
	public static int[] sort(int[] arr) {
		int[] turn = arr;
		final int length = turn.length;
		for (int i = 0; i < length - 1; ++i) {
			int min = i;
			for (int j = i + 1; j < length; ++j) {
				if (getCardInfo(turn[j])[1] < getCardInfo(turn[min])[1]) {
					min = j;
				} else if (getCardInfo(turn[j])[0] < getCardInfo(turn[min])[0] 
						&& getCardInfo(turn[j])[1] == getCardInfo(turn[min])[1]) {
					min = j;
				}
					
			}
			int temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}
		return turn;
	}

	/**
	 * Returns {i / 13, i % 13}; e.g. 40 gives {3, 1}.
	 */
	public static int[] getCardInfo(int i) {
		int mau = i / 13;
		int point = i % 13;

		int[] turn = { mau, point };
		return turn;
	}

	@Override
	public void setCardHand(int[] card, boolean isDearling, boolean inone,
			boolean isFlipCard) {

		// The count label shows only outside dealing and when inone is true.
		if (isDearling) {
			soBai.setVisible(false);
		} else {
			if (!inone) {
				soBai.setVisible(false);
			} else {
				soBai.setVisible(true);
				soBai.setText(card.length + "");
			}
		}

		cardHand.setArrCard(sort(card), isDearling, inone, isFlipCard);
	}
	
	@Override
	public void setRank(int rank) {
		
		// When idAction is 5 the rank result is not shown.
		if(this.idAction != 5)
			super.setRank(rank);
	}
}
