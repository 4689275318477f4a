/*
 * Scene2d group that shows one hand of cards, drawn from a fixed pool of maxCard Card actors built
 * once. The held ids live in arrIntCard. reAddAllCard copies them onto the first pool actors in
 * order, hides the rest and positions the visible ones by layout type, and each add, remove and
 * set of ids goes through it. onfireCard animates played cards to a target and then removes their
 * ids, while the four-argument setArrCard can deal cards in from a fixed point. A particle burst
 * drawn over the cards after startEff and a focus outline complete the display.
 */
package com.valtavik.kingcards.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.stagegame.casino.TongItsStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.GameID;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.RTL;

import java.util.Vector;

public class ArrayCard extends Group {
	/**
	 * Pool created in the constructor and never resized; only the first getSize() actors are
	 * visible, and they carry the held ids.
	 */
	private Vector<Card> arrCard;
	/**
	 * Held card ids in display order; getSize counts these, not the pool. The count must stay
	 * within maxCard, because layout indexes the pool by it.
	 */
	private Vector<Integer> arrIntCard;
	/**
	 * When true, reAddAllCard stacks every visible card at 0,0 instead of spreading them out.
	 */
	public  boolean inone;
	public boolean particleStart;
	public boolean isAllMo;
	/**
	 * Layout mode read by reAddAllCard: 0 centres the hand on x 0, 1 starts at 0 and runs right, 2
	 * ends at 0, and 3 spaces cards for 13 slots placed by RTL.getCardInfo.
	 */
	private int type;
	private int maxCard;
	private float wCard;
	private boolean isSmall = false;
	public boolean isTouch = false;
	private float maxW;
	/**
	 * Distance between neighbouring card origins, recomputed on each layout.
	 */
	private float disCard;
	private Image img_focus;
	public MainGame mainGame;
	public static final float sizeCardSmall = 0.55f;
	public static final float sizeCardNomal = 0.7f;
	/**
	 * Three instances of the same effect file, started together by startEff.
	 */
	ParticleEffect[] particleEffects;
	/**
	 * Overwritten for each played card in onfireCard; after the loop it holds the last card's
	 * value.
	 */
	boolean isUp;

	public ArrayCard(int type, int maxW, boolean isSmall, int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;
		this.maxCard = maxCard;
		this.mainGame= mainGame;
		if (this.isSmall)
			wCard = Card._W() * sizeCardSmall;
		else 
			wCard = Card._W() * sizeCardNomal;
		this.inone = inone;
		arrCard = new Vector<Card>();
		for (int i = 0; i < maxCard; i++) {
			Card card = new Card();
			// Every pool actor starts with id 53 and hidden; reAddAllCard later assigns the real
			// ids.
			card.setId(53);
			card.setVisible(false);
			if (this.isSmall)
				card.setSize(Card._W() * sizeCardSmall,
						Card._H() * sizeCardSmall);
			else
				card.setSize(Card._W() * sizeCardNomal,
						Card._H() * sizeCardNomal);
			if (!isTouch)
				card.setTouchable(Touchable.disabled);
			arrCard.add(card);
			addActor(card);
		}
		arrIntCard = new Vector<Integer>();
		isAllMo = false;

		img_focus = new Image(
				ResourceManager.shared().atlasKingCards.createPatch("arraycardfocus"));
		if (this.isSmall) {
			// The outline spans maxW plus half a card plus 10 and starts one card width left of
			// the group's origin.
			img_focus.setSize(maxW + wCard / 2f + 10,
					Card._H() * sizeCardSmall + 2);
		} else {
			img_focus.setSize(maxW + wCard / 2f + 10,
					Card._H());
		}
		img_focus.setPosition(-wCard, 0);
		img_focus.setColor(1, 1, 1, 0.8f);
		img_focus.setTouchable(Touchable.disabled);
		img_focus.setVisible(false);
		addActor(img_focus);
		particleEffects = new ParticleEffect[3];
		for (int i = 0; i < particleEffects.length; i++) {
			ParticleEffect particleEffect = new ParticleEffect();
			particleEffect
					.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
			particleEffects[i] = particleEffect;
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Particles are drawn after the children, so they appear over the cards. Drawing also
		// advances them by the frame delta, and once about 1.5 s of delta has accumulated after
		// startEff, they stop being drawn.
		super.draw(batch, parentAlpha);
		if (particleStart) {
			stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
			if (stateTimeParticleStart > 1.5f) {
				stateTimeParticleStart = 0;
				particleStart = false;
			}
			for (int i = 0; i < particleEffects.length; i++) {
				particleEffects[i].draw(batch, Gdx.app.getGraphics().getDeltaTime());

			}
		}
	}

	public void startEff() {
		particleStart = true;
		for (int i = 0; i < particleEffects.length; i++) {
			// Emitters sit half a card width apart starting at the group's x, 60 units above its
			// y.
			particleEffects[i].setPosition(getX() + i * wCard / 2f, getY() + 60);
			particleEffects[i].start();
		}
	}

	float stateTimeParticleStart;

	public void setTypeCard(int type, int maxW, boolean isSmall) {
		// Only changes settings: nothing moves until the next reAddAllCard, and the focus outline
		// keeps the size set in the constructor.
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;

		if (this.isSmall)
			wCard = Card._W() * sizeCardSmall;
		else
			wCard = Card._W() * sizeCardNomal;
	}

	public void addCard(int id) {
		// Duplicate ids are kept; each add lays out the whole hand again.
		arrIntCard.add(id);
		reAddAllCard();
	}

	public Card getCardbyID(int id) {
		try {
			// Checks the visible pool prefix by the id on each actor and returns the first match,
			// or null when none matches.
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrCard.get(i).getId() == id)
					return arrCard.get(i);
			}	
		} catch (Exception ex) {
			return null;
		}
		return null;
	}

	public Card getCardbyPos(int pos) {
		return arrCard.get(pos);
	}

	public void removeCardByID(int id) {
		// Only the first matching id is removed.
		for (int i = 0; i < arrIntCard.size(); i++) {
			if (arrIntCard.get(i) == id) {
				arrIntCard.remove(i);
				reAddAllCard();
				return;
			}
		}
		// An id not in the hand still removes the first card, so the count drops by one; on an
		// empty hand nothing changes.
		try{
			removeCardByPos(0);
			reAddAllCard();
		}
		catch(Exception ex){
			return;
		}
	}

	public void removeCardByPos(int pos) {
		if (pos < arrIntCard.size()) {
			arrIntCard.remove(pos);
			reAddAllCard();
		}
	}

	public void reAddAllCard() {
	 try {
		for (int i = 0; i < maxCard; i++) {
		}

		// Ids are copied onto actors by position, so an actor's id changes whenever the hand
		// changes.
		for (int i = 0; i < arrIntCard.size(); i++) {
			arrCard.get(i).setId(arrIntCard.get(i));
			arrCard.get(i).setVisible(true);
		}
		for (int i = arrIntCard.size(); i < maxCard; i++) {
			arrCard.get(i).setVisible(false);
		}
		if (inone) {
			for (int i = 0; i < arrIntCard.size(); i++)
				arrCard.get(i).setPosition(0, 0);
			return;
		}

		// Spacing is wCard when 13 cards fit in maxW, otherwise maxW / 13; for example, maxW 260
		// with wCard 40 gives 20. The left offset uses the pool size, not the hand size.
		if (type == 3) {
			if (maxW >= wCard * 13)
				disCard = wCard;
			else
				disCard = maxW / 13;
			for (int i = 0; i < arrIntCard.size(); i++) {
				// With duplicate ids, getCardbyID returns the first actor each time, so only that
				// actor is moved.
				Card card = getCardbyID(arrIntCard.get(i));
				float x = -(arrCard.size() / 2) * disCard
						+ RTL.getCardInfo(card.getId())[1] * disCard;
				card.setPosition(x, 0);
			}
			return;
		}
		if (type == 0) {
			// Same fitting rule as type 3, but for the held count: maxW 300 with 10 cards of wCard
			// 40 needs 400, so disCard becomes 30.
			if (maxW >= arrIntCard.size() * wCard)
				disCard = wCard;
			else {
				disCard = maxW / arrIntCard.size();
			}
			// Centring on x 0: 4 cards at spacing 50 sit at -75, -25, 25 and 75; 3 cards sit at
			// -50, 0 and 50, because the integer size / 2 is 1 there.
			if (arrIntCard.size() % 2 == 0) {
				for (int i = 0; i < arrIntCard.size(); i++)
					arrCard.get(i).setPosition(
							-(arrIntCard.size() / 2 - 0.5f) * disCard + i
									* disCard, 0);
			}
			else {
				for (int i = 0; i < arrIntCard.size(); i++)
					arrCard.get(i).setPosition(
							-(arrIntCard.size() / 2) * disCard + i * disCard,
							0);
			}
			return;


		}
		if (type == 1) {
			if (maxW >= arrIntCard.size() * wCard)
				disCard = wCard;
			else
				disCard = maxW / arrIntCard.size();
			for (int i = 0; i < arrIntCard.size(); i++) {
				// Left-aligned: the first card sits at 0 and the rest run to the right.
				arrCard.get(i).setPosition(i * disCard, 0);
			}
			return;
		}
		if (type == 2) {
			if (maxW >= arrIntCard.size() * wCard)
				disCard = wCard;
			else
				disCard = maxW / arrIntCard.size();
			for (int i = 0; i < arrIntCard.size(); i++) {
				// Right-aligned: the last card ends at 0; for example, 3 cards at spacing 30 sit
				// at -60, -30 and 0.
				arrCard.get(i).setPosition(
						-(this.getSize() - 1) * disCard + i * disCard, 0);
			}
			return;
		}
} catch (Exception ex) {
	return;
}
	}

	/**
	 * Each played card slides to a target, then its id is removed. A card not in the hand uses
	 * the slot at its own index, at 0.55 width.
	 */
	public void onfireCard(int[] cards) {
		if (cards == null)
			return;
		// PUSOYDOS keeps the played ids on the current casino stage.
		if(mainGame.gameID == GameID.PUSOYDOS)
			mainGame.mainScreen.curentCasino.tableArrCard = cards;
		final int size = cards.length;
		for (int i = 0; i < cards.length; i++) {
			Card card0 = getCardbyID(cards[i]);
			final int k = i;
			float w = wCard;
			isUp = false;
			if (card0 == null) {
				card0 = arrCard.get(i);
				isUp = true;
				w = wCard*0.55f;
			}
			if (card0 == null)
				return;
			
			final Card card = card0;

			// The id is read now, because reAddAllCard reassigns actor ids as earlier cards are
			// removed.
			final int id = card.getId();
			// Default target: 480 minus the parent's x and the card width, and 270 minus the
			// parent's y.
			float heightCard = 270.f;
			float g = 480 - getParent().getX() - w;
			float x = g;
			float y = heightCard - getParent().getY();
			
			
			
			if(mainGame.gameID == GameID.PUSOYDOS){
				// On the first card only, the previous table set moves from tableArrCard2 to
				// tableArrCard1, and tableArrCard2 takes the new cards, hidden until the last move
				// ends.
				if(k==0){
					if(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll()!=null){
						mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll(), false, false, false);
					}
					mainGame.mainScreen.curentCasino.tableArrCard2.setArrCard(cards, false, false, false);
					mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(false);
				}
				// Each card k aims at slot k of tableArrCard2, converted into this group's space
				// by subtracting both parents' and both groups' positions; tableArrCard2 needs at
				// least as many pool slots as there are cards.
				Card cardtemp = mainGame.mainScreen.curentCasino.tableArrCard2.getCardbyPos(k);
				x = cardtemp.getParent().getX()+cardtemp.getX()-getParent().getX()-getX();
				y = cardtemp.getParent().getY()+cardtemp.getY()-getParent().getY()-getY();
			}
			

			final Action actionSet = Actions.moveTo(x, y, Res.speedCard);
			final Action actionRun = Actions.run(new Runnable() {
				@Override
				public void run() {
					// Runs after the move; the removal lays out the hand again, snapping the
					// remaining actors back to their slots.
					removeCardByID(id);
					if (k == size-1 && mainGame.gameID == GameID.PUSOYDOS){
						 mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
					}
				}
			});
			// postRunnable attaches the actions on the rendering thread, so this also works when
			// called from a network callback; clearActions drops any animation already on the
			// card.
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					card.clearActions();
					card.addAction(Actions.sequence(actionSet, actionRun));		
				}
			});
		
			
		}

	}

	public int[] getArrCardChoose() {
		int[] arr = null;
		// Returns null, not an empty array, when nothing is chosen; the chosen ids are sorted by
		// RTL.sort.
		for (int i = 0; i < getSize(); i++) {
			if (arrCard.get(i).isChoose)
				arr = RTL.insertArray(arr, arrCard.get(i).getId());
		}
		if (arr != null)
			arr = RTL.sort(arr);
		return arr;
	}

	public int[] getArrayCardAllTrue() {
		int[] arr = null;
		// Walks the whole pool, hidden actors too, so the result always has maxCard entries, stale
		// ids included.
		for (int i = 0; i < arrCard.size(); i++) {
			arr = RTL.insertArray(arr, arrCard.get(i).getId());
		}
		if (arr == null)
			arr = new int[] {};
		return arr;
	}

	public int[] getArrCardAll() {
		int[] arr = null;
		// Returns only the held ids, sorted, and an empty array rather than null when the hand is
		// empty.
		for (int i = 0; i < getSize(); i++) {
			arr = RTL.insertArray(arr, arrIntCard.get(i));
		}
		if (arr != null) {
			arr = RTL.sort(arr);
		}
		if (arr == null)
			arr = new int[] {};

		return arr;
	}

	public void setArrCard(int[] cards) {
			// cards must not be null. With n ids this lays out n + 1 times: once for the clear and
			// once per addCard.
			arrIntCard.clear();
			reAddAllCard();
		for (int i = 0; i < cards.length; i++)
			addCard(cards[i]);
	}

	public void setArrCard(int[] cards, boolean isDearling, boolean inone,
			boolean isFlipCard) {
		// null and empty both clear the hand and leave inone unchanged.
		if (cards == null) {
			setArrCard(new int[] {});
			return;
		}
		if (cards.length == 0) {
			setArrCard(cards);
			return;
		}
		this.inone = inone;
		setArrCard(cards);
		// Every card starts at scale 0 so nothing flashes before the deal; without dealing, each
		// card is restored at once.
		for (int i = 0; i < getSize(); i++)
			arrCard.get(i).setScale(0);

		for (int j = 0; j < getSize(); j++) {
				final int i = j;
				if (!isDearling) {
					arrCard.get(i).setScale(1);
				} else {
					final Card card = getCardbyPos(i);
					// Start point: 480 and 270 minus the parent's and the group's positions,
					// centred on the card; on TongItsStage it sits three quarters of a card height
					// higher.
					float x = 480 - card.getWidth() / 2f - getParent().getX() - getX();
					float y = 270 - getParent().getY()
							- getY() - card.getHeight() / 2f;
					if(mainGame.mainScreen.curentCasino instanceof TongItsStage){
						x = 480 - card.getWidth() / 2f - getParent().getX() - getX();
						y = 270 + card.getHeight() / 4f - getParent().getY() - getY();
					}
					final float finalX = x;
					final float finalY = y;
					// The laid-out position from setArrCard, where the card returns after it pops
					// in.
					final float finalXX = card.getX();
					final float finalYY = card.getY();

					// Scaling from 0 to 0 only waits: 0.1 s per index, so card 5 appears after 0.5
					// s.
					Action actSet1 = Actions.scaleTo(0, 0, 0.1f * j);
					Action actRun = Actions.run(new Runnable() {
						@Override
						public void run() {
							card.setScale(1);
							card.setPosition(finalX, finalY);
							BaseInfo.gI().startchiabaiAudio();
							// After the last card, a hand dealt with inone set updates the count
							// label of the player who owns this hand, except on TongItsStage.
							if (i == getSize() - 1) {
								if (inone)
									for (int i = 0; i < mainGame.mainScreen.curentCasino.nUsers; i++) {
										if (mainGame.mainScreen.curentCasino.players[i].cardHand == ArrayCard.this) {
											if(!(mainGame.mainScreen.curentCasino instanceof TongItsStage)){
												mainGame.mainScreen.curentCasino.players[i].setSoBai(getSize());
												mainGame.mainScreen.curentCasino.players[i].soBai.setVisible(true);
											}
										}
									}
								return;
							}

						}
					});
					Action actSet2 = Actions.moveTo(finalXX, finalYY, Res.speedCard);
					Action actionall = Actions.sequence(actSet1, actRun, actSet2);
					card.addAction(actionall);
				}
			}
		
	}

	public void setAllMo(boolean isMo) {
		// Applies to every pool actor, visible or not.
		this.isAllMo = isMo;
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setMo(isMo);
		}
	}

	public void setCardMoByID(int id, boolean isMo) {

		// The id must be held; otherwise getCardbyID returns null and this call throws.
		getCardbyID(id).setMo(isMo);

	}

	public void removeAllCard() {
		arrIntCard.clear();
		reAddAllCard();
	}

	public int getSize() {
		return arrIntCard.size();
	}

	public int getSizeArrayCard() {
		return arrCard.size();
	}

	public void reSet() {
		setAllMo(false);
		// Clears the choose flag on every pool actor, after setAllMo(false) has reset setMo on all
		// of them.
		for (int i = 0; i < arrCard.size(); i++)
			arrCard.get(i).setChoose(false);
	}

	public void setFocus(boolean isFocus) {
		img_focus.setVisible(isFocus);
	}

	public boolean getForcus() {
		return img_focus.isVisible();
	}

}
