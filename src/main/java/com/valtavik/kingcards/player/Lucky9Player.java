/*
 * Seat logic for the Lucky 9 table. Seat 0 holds two three-card hands at the same spot: cardHand,
 * whose cards carry Lucky9Input listeners, and cardHand3Cay. Other seats get one hand scaled to
 * 0.7. For the logged-in nick, addToCardHand refills cardHand with the value 52 and deals the real
 * card into cardHand3Cay; every other player's card goes straight into cardHand. setRank maps a
 * result to a banner region, a sound and a setAllMo state, and hides the banner and img_xoay again
 * 10 s later.
 */
package com.valtavik.kingcards.player;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.stagegame.base.CasinoStage;
import com.valtavik.kingcards.stagegame.inputcard.Lucky9Input;
import com.valtavik.kingcards.statics.BaseInfo;

public class Lucky9Player extends ABSUser {
	public Lucky9Player(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initCardHand() {
		if (pos == 0) {
			cardHand = new ArrayCard(0, 150, true, 3, false, true, casinoStage.screen.game);
			cardHand3Cay = new ArrayCard(0, 150, true, 3, false, false, casinoStage.screen.game);

			// One listener is attached to each slot that exists when the hand is built,
			// getSizeArrayCard() of them.
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new Lucky9Input(cardHand, cardHand.getCardbyPos(i)));
			}
		} else {
			cardHand = new ArrayCard(0, 60, true, 3, false, false, casinoStage.screen.game);
			cardHand.setScale(0.7f);
		}

	}

	@Override
	protected void initPlayer() {
		// This centred default survives only for a pos outside 0–9, since seat 0 is repositioned
		// just below and seats 1–9 in the switch.
		cardHand.setPosition(-Card._W() * ArrayCard.sizeCardSmall / 2, -30);
		soBai.setVisible(false);
		if (pos == 0) {
			cardHand.setPosition(0, bgInfo.getHeight() / 2 + 10);
			cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());
			addActor(cardHand3Cay);
			soBai.setVisible(false);
			cardHand.setTypeCard(0, 200, true);
			cardHand3Cay.setTypeCard(0, 200, true);
		}

		switch (pos) {
		case 0:
			img_hand = new Image(ResourceManager.shared().atlasKingCards.findRegion("hand"));
			img_hand.setTouchable(Touchable.disabled);
			// The hint loops forever: it slides to y -30 over 1 s, then snaps up to 40 in 0.2 s.
			// It starts hidden.
			img_hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(img_hand.getX(), -30, 1), Actions.moveTo(img_hand.getX(), 40, 0.2f))));
			img_hand.setPosition(cardHand.getX(), 0);
			img_hand.setVisible(false);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			cardHand.setTypeCard(0, 120, true);
			cardHand.setPosition(0, bgInfo.getHeight() / 2 + 10);
			break;
		}

		chip.setPosition(bgInfo.getWidth() / 3 + 10, 0);
	}

	@Override
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
		master.setVisible(isMaster);
	}

	@Override
	public void resetData() {
		super.resetData();
	}

	@Override
	public void flyMoney() {
		super.flyMoney();
	}

	@Override
	public void addToCardHand(int card, boolean isTouch) {
		super.addToCardHand(card, isTouch);
		// The hand is matched to the local user by nick, not by seat.
		if (getName().equals(BaseInfo.gI().mainInfo.nick)) {
			boolean b1 = false;
			boolean b2 = false;
			// Only slots 0 and 1 keep their visibility across setArrCard; slot 2 is left as
			// setArrCard leaves it.
			if (cardHand.getCardbyPos(0).isVisible()) {
				b1 = true;
			}
			if (cardHand.getCardbyPos(1).isVisible()) {
				b2 = true;
			}

			cardHand.setArrCard(new int[] { 52, 52, 52 });

			cardHand.getCardbyPos(0).setVisible(b1);
			cardHand.getCardbyPos(1).setVisible(b2);

			addToCard(cardHand3Cay, card, true, false, false);
		} else {
			addToCard(cardHand, card, true, isTouch, false);
		}
	}

	@Override
	public void setRank(int rank) {
		int idTR = -1;
		// Rank 0 uses region 3 and rank 1 uses region 1 with img_xoay shown; ranks 2–4 show no
		// banner because idTR stays -1; rank 5 uses region 0 and leaves setAllMo untouched. Sounds
		// play only for seat 0.
		switch (rank) {
		case 0:
			idTR = 3;
			if (pos == 0) {
				BaseInfo.gI().start35Audio();
			}
			cardHand.setAllMo(true);
			break;
		case 1:
			idTR = 1;
			img_xoay.setVisible(true);

			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			cardHand.setAllMo(false);
			break;
		case 2:
		case 3:
		case 4:
			if (pos == 0) {
				BaseInfo.gI().start35Audio();
			}
			cardHand.setAllMo(true);
			break;
		case 5: // win
			idTR = 0;
			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			break;
		}

		// The banner is 70% of its region and centred on the seat's origin; for example, a 200×100
		// region becomes 140×70 placed at (-70, -35).
		if (idTR >= 0) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[idTR]);
			ani_thang.setDrawable(textDraw);
			ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f, textDraw.getRegion().getRegionHeight() * 0.7f);
			ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
			ani_thang.setPosition(-ani_thang.getWidth() / 2, -ani_thang.getHeight() / 2);
			ani_thang.setVisible(true);
		}

		// Both hide timers are queued on every call, even when nothing was shown, and each later
		// call adds another 10 s timer.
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
	}
}
