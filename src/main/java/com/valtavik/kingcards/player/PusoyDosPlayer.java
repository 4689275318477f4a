/*
 * Player seat for a Pusoy Dos table: builds the seat's ArrayCard hand and lays it out by seat
 * position, and for seat 0 attaches a TLMNInput listener to each card slot. Incoming hands pass
 * through setCardHand, which orders them with sort before handing them to the ArrayCard. setRank
 * shows its own result overlay only for a 13-card hand and otherwise defers to ABSUser.
 * setCardHandInFinishGame reveals final hands with a short slide animation on the render thread.
 */
package com.valtavik.kingcards.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.casino.PusoyDosStage;
import com.valtavik.kingcards.stagegame.inputcard.TLMNInput;
import com.valtavik.kingcards.statics.BaseInfo;

public class PusoyDosPlayer extends ABSUser {

	@Override
	protected void initCardHand() {

		// Seat 0 gets a hand built with different boolean flags from the other seats; initPlayer
		// later reshapes it with setTypeCard.
		if (pos == 0) {
			cardHand = new ArrayCard(1, 550, false, 18, false, true,
					casinoStage.screen.game);
		} else {
			cardHand = new ArrayCard(1, 550, true, 18, false, false,
					casinoStage.screen.game);
		}

	}

	public PusoyDosPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();

		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, 940, false);
			cardHand.setPosition(-bgInfo.getWidth() / 2, bgInfo.getHeight()
					- 10);
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new TLMNInput((PusoyDosStage) casinoStage, cardHand,
								cardHand.getCardbyPos(i)));
			}

			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, 270, true);
			cardHand.setPosition(-Card._W()
					* ArrayCard.sizeCardSmall / 2, -Card._H()
					+ 20);
			break;
		case 2:
			cardHand.setTypeCard(0, 270, true);
			cardHand.setPosition(-Card._W()
					* ArrayCard.sizeCardSmall / 2, -Card._H()
					+ 20);
			break;
		case 3:
			cardHand.setTypeCard(1, 270, true);
			cardHand.setPosition
			(-Card._W()* ArrayCard.sizeCardSmall / 2,
					-Card._H() + 20);
			break;
		}
	}

	/**
	 * Selection sort done in place on arr, which is also the returned array: ascending by point
	 * (index 1 of getCardInfo), ties broken by the smaller mau. Example: [14, 1, 27] all have
	 * point 1 and mau 1, 0, 2, so the result is [1, 14, 27].
	 */
	public int[] sort(int[] arr) {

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
	 * Splits a card id into {mau, point} = {i / 13, i % 13}; e.g. 27 gives {2, 1}.
	 */
	public int[] getCardInfo(int i) {
		int mau = i / 13;
		int point = i % 13;

		int[] turn = { mau, point };
		return turn;
	}

	@Override
	public void setCardHand(int[] card, boolean isDearling, boolean inone,
			boolean isFlipCard) {

		// The count label soBai is shown only when not dealing and inone is true, and then
		// displays the number of cards passed in.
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
	public void resetData() {
		super.resetData();

	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	@Override
	public void setRank(int rank) {
		// The overlay applies only when the hand holds 13 cards; any other size is handled by
		// ABSUser.setRank.
		if (cardHand.getSize() == 13) {
			// Rank 1 uses thangRegions[2], shows img_xoay and calls setAllMo(false); any other
			// rank uses thangRegions[4] and setAllMo(true). Audio plays only on seat 0.
			if (rank == 1) {
				TextureRegionDrawable textDraw = new TextureRegionDrawable(
						ResourceManager.shared().thangRegions[2]);
				ani_thang.setDrawable(textDraw);
				// The image is drawn at 70% of its region size and centred on the actor by
				// offsetting half its width and height.
				ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f,
						textDraw.getRegion().getRegionHeight() * 0.7f);
				ani_thang.setOrigin(ani_thang.getWidth() / 2,
						ani_thang.getHeight() / 2);
				ani_thang.setPosition(-ani_thang.getWidth() / 2,
						-ani_thang.getHeight() / 2);
				ani_thang.setVisible(true);
				img_xoay.setVisible(true);
				if (pos == 0)
					BaseInfo.gI().startWinAudio();
				cardHand.setAllMo(false);
			} else {
				TextureRegionDrawable textDraw = new TextureRegionDrawable(
						ResourceManager.shared().thangRegions[4]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f,
						textDraw.getRegion().getRegionHeight() * 0.7f);
				ani_thang.setOrigin(ani_thang.getWidth() / 2,
						ani_thang.getHeight() / 2);
				ani_thang.setPosition(-ani_thang.getWidth() / 2,
						-ani_thang.getHeight() / 2);
				ani_thang.setVisible(true);
				cardHand.setAllMo(true);
				if (pos == 0)
					BaseInfo.gI().start4Audio();
			}
			// Both overlays hide themselves after a 10 second delay action.
			img_xoay.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {

				@Override
				public void run() {
					img_xoay.setVisible(false);

				}
			})));

			ani_thang.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {

				@Override
				public void run() {
					ani_thang.setVisible(false);

				}
			})));

		} else {
			super.setRank(rank);
		}
	}

	@Override
	public void setCardHandInFinishGame(final int[] cards) {
		// An empty array leaves the hand untouched.
		if (cards.length == 0) {
			return;
		}
		// The work runs on the render thread and re-checks isSit there, so a seat left empty in
		// the meantime is skipped.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (!isSit()) {
					return;
				}
				int i;
				Vector2[] posNew = new Vector2[cards.length];
				for (i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).clearActions();
				}

				// The layout is applied first, then each card's laid-out position is read, the
				// card is reset to (0, 0) and animated back over 0.3 seconds, so cards slide out
				// from the hand's origin into their slots. Ids the hand cannot find are not moved.
				cardHand.setArrCard(cards, false, false, false);
				soBai.setVisible(false);
				bkg_sobai.setVisible(false);

				for (i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null)
						posNew[i] = new Vector2(cardHand.getCardbyID(cards[i])
								.getX(), cardHand.getCardbyID(cards[i]).getY());
					else
						posNew[i] = new Vector2(0, 0);
				}

				for (i = 0; i < cards.length; i++) {
					if (cardHand.getCardbyID(cards[i]) != null) {

						cardHand.getCardbyID(cards[i]).setPosition(0, 0);
						cardHand.getCardbyID(cards[i]).addAction(
								Actions.moveTo(posNew[i].x, posNew[i].y, 0.3f));
					}
				}
			}
		});
	}
}
