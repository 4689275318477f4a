/*
 * Shows game rules: one title button per game in a left column, and a wrapped text label in a
 * vertically scrolling pane beside them. TENGAME and luatchoi are parallel arrays, and index i of
 * each, together with btn_luatchoi[i], belongs to the same game. Clicking a button calls
 * resetButton with that button's index, which greys every title, whitens the chosen one and puts
 * that game's rules into the label. initGroup builds the arrays, buttons and label, and
 * resetButton depends on them, so initGroup must run first. It ends by selecting index 0, so the
 * first game's rules show from the start.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.utils.MyButton;

public class GroupHuongDan extends BaseGroup {

	public GroupHuongDan(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}


	/**
	 * One button per entry of TENGAME, at the same indexes.
	 */
	private MyButton[] btn_luatchoi;
	/**
	 * The button captions, in order. The order fixes each button's vertical slot and which
	 * luatchoi entry it shows.
	 */
	private String[] TENGAME;
	private Label label;
	/**
	 * The rules text for each game, in the same order as TENGAME.
	 */
	private String[] luatchoi;
	/**
	 * Steps run in this order: frame, title label, buttons, scroll pane with label, rules text,
	 * and finally the first selection. The pane's position reads the first button's bounds, so the
	 * buttons must exist before it is placed.
	 */
	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().khungdialog);
		addActor(bkg);
		// The frame width is fixed at 860 rather than scaled, and the height is doubled. The group
		// then takes both values.
		bkg.setSize(860,bkg.getHeight()*2);
		this.setSize(bkg.getWidth(),bkg.getHeight());
		this.setOrigin(this.getWidth()/2,this.getHeight()/2);
		
		// One region is shared by all the rule buttons, and its pixel height sets the top offset
		// and the spacing between buttons.
		TextureRegion region = ResourceManager.shared().atlasKingCards.findRegion("buttonsmall");
		Label tinnhan = new Label("Rules", new Label.LabelStyle(
				ResourceManager.shared().fonttitle, Color.WHITE));
		tinnhan.setWidth(getWidth());
		tinnhan.setAlignment(Align.center);
		// The title label spans the full width and is centred, and its bottom sits 4/3 of its own
		// height below the top edge.
		tinnhan.setPosition(0, this.getHeight() - tinnhan.getHeight() * 4/3);
		tinnhan.setTouchable(Touchable.disabled);
		addActor(tinnhan);
		
		// Adding a name here needs a matching luatchoi entry at the same index. Otherwise
		// resetButton reads past the end of luatchoi and throws ArrayIndexOutOfBoundsException
		// when that button is clicked.
		TENGAME=new String[]{"Tong Itan","Tong Its La ban","Pusoy Dos","Lucky 9","PekWa"};
		
		// The first button's y is two region heights plus 20 below the group's top. With a region
		// 40 high, that is height minus 100.
		float yBegin=this.getHeight()-region.getRegionHeight() * 2 - 20;
	
		// getRegionHeight() returns an int, so the product is divided with integer division before
		// it becomes a float. A height of 40 gives 60, and a height of 41 gives 123/2 = 61, not
		// 61.5.
		float hButton = region.getRegionHeight() * 3 / 2;
		
		btn_luatchoi=new MyButton[TENGAME.length];
		for(int i=0;i<TENGAME.length;i++)
		{
			// The anonymous button class can only capture an effectively final local, so each
			// button keeps its own copy of the loop index for resetButton.
			final int k=i;
			btn_luatchoi[i] = new MyButton(region, TENGAME[i],
					ResourceManager.shared().font, Color.BLUE) {

				@Override
				public void precessClicked() {
					resetButton(k);
				}				
			};
			// All buttons share x = 35, and each one sits hButton lower than the one before. With
			// yBegin Y and hButton 60, the five buttons are at Y, Y-60, Y-120, Y-180 and Y-240.
			btn_luatchoi[i].setPosition(35, yBegin - i * hButton);
			addActor(btn_luatchoi[i]);
		}
		
		// The text given here is replaced by resetButton(0) at the end of initGroup before the
		// rules are shown.
		label=new Label("FUCK", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));	
		ScrollPane scrollPane=new ScrollPane(label);
		// The pane's left edge is 10 to the right of the buttons, so it does not cover them, and
		// it reaches 20 short of the 860 width.
		scrollPane.setPosition(btn_luatchoi[0].getX()+btn_luatchoi[0].getWidth()+10, 30);
		// Only vertical scrolling stays enabled, so long rules text is read by scrolling down.
		scrollPane.setScrollingDisabled(true, false);
		// The width runs from the pane's left edge to 20 short of the right border. The height is
		// the group height less 4/3 of hButton, so with hButton 60 the pane is height minus 80
		// tall, starting at y = 30.
		scrollPane.setSize(getWidth() - scrollPane.getX()-20, getHeight() - 4 * hButton / 3);
		// Wrapping breaks lines at the label's width, so giving the label the pane's width keeps
		// each line inside the view, which the disabled horizontal scroll could not otherwise
		// reveal.
		label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		label.setWrap(true);
		addActor(scrollPane);
		
		// Entries are in TENGAME order, one whole rules text per game. The text uses "\n" for line
		// breaks and relies on the label's wrapping for long lines.
		luatchoi=new String[]{"TONG-ITAN\n\n" +
				"HIGHLIGHTS\n" +
				"-	Classic Tong-its\n" +
				"HOW TO PLAY\n" +
				"-	The game is played by 3 players.\n" +
				"-	First player will have 13 cards and other 2 players will have 12 cards.\n " +
				"-	Player may pick up a card from the deck or from the dumped cards.\n " +
				"-	Player can drop the completed “Bahay”( Combinations of 3 or 4 of a kind or minimum of a 3 cards Straight Flush.) combination\n " +
				"Bahay Example:\n" +
				"Three of a kind: 3(H) – 3(S) – 3(D)\n" +
				"Four of a kind: A(F) – A(S) – A(H) – A(D)\n" +
				"Straight Flush (3 Cards) : K(S) – Q(S) – J(S)\n" +
				"Straight Flush (5 Cards) : 9(S) – 8(S) – 7(S) – 6(S) – 5(S)\n" +
				"-	Player can make “Sapaw” (Connecting to opponents exposed card)\n" +
				"\n" +
				"HOW TO WIN\n" +
				"a.	Win by tong its - If player is able to use all card combinations\n" +
				"b.	Win by Deck Runs Out – The player who has the least or lowest amount of points wins the game.\n" +
				"c.	Player ties the game – If two players tied, pot will be divided. If all players tied the game, bet will return.\n" +
				"	CARD POINT VALUE\n" +
				"ACE = 1 point\n " +
				"Cards = 2 to 9 = face value points\n" +
				"Cards = 10, J, Q and K = 10 points\n" +
				"\n" +
				"NOTE: In case of disconnection or intentionally leave DURING THE GAME bet still applies and game continues.",
				
				"TONG-ITS LABAN\n\n" +
						"HIGHLIGHTS\n" +
						"-	Can offer draw/Fight/fold\n" +
						"HOW TO PLAY\n" +
						"-	The game is played by 3 players.\n" +
						"-	First player will have 13 cards and other 2 players will have 12 cards.\n " +
						"-	Player may pick up a card from the deck or from the dumped cards.\n " +
						"-	Player can drop the completed “Bahay”( Combinations of 3 or 4 of a kind or minimum of a 3 cards Straight Flush.) combination\n " +
						"Bahay Example:\n" +
						"Three of a kind: 3(H) – 3(S) – 3(D)\n" +
						"Four of a kind: A(F) – A(S) – A(H) – A(D)\n" +
						"Straight Flush (3 Cards) : K(S) – Q(S) – J(S)\n" +
						"Straight Flush (5 Cards) : 9(S) – 8(S) – 7(S) – 6(S) – 5(S)\n" +
						"-	Player can make “Sapaw” (Connecting to opponents exposed card)\n" +
						"\n" +
						"HOW TO WIN\n" +
						"a.	Win by tong its - If player is able to use all card combinations\n" +
						"b.	Win by Deck Runs Out – The player who has the least or lowest amount of points wins the game.\n" +
						"c.	Player ties the game – If two players tied, pot will be divided. If all players tied the game, bet will return.\n" +
						"d.	Win by Fight - A player who has Bahay, and believes that both the other players have a higher point total or will fold, can offer a Draw at the start of his or her turn (before picking up a card).\n" +
						" A Player cannot call Draw:\n" +
						"a)	If someone Sapaw on any of Player’s Bahay since his previous turn (Sunog),\n " +
						"b)	If a Player Sapaw on his own Bahay in his previous turn (Sapaw sa sarili/ Sunog sa Sarili).\n " +
						"\n" +
						"In either case, you must wait until your next turn before you are able to call Draw.\n \n" +
						"CARD POINT VALUES\n" +
						"ACE = 1 point\n " +
						"Cards = 2 to 9 = face value points\n" +
						"Cards = 10, J, Q and K = 10 points\n" +
						"\n" +
						"NOTE: In case of disconnection or intentionally leave DURING THE GAME bet still applies and game continues.",
				
				"PUSOY DOS\n" +
						" \n HOW TO PLAY\n " +
						"-	3 to 4 players can play\n" +
						" -	Game begins with the player holding 3 of Flowers\n" +
						" -	Series of cards can be dumped in the center of the table\n" +
						" -	If all players pass the turn, the player who made the last dump will have to make a new turn and can dump any card or any different combination of the card.\n " +
						"-	Need to dump all cards and winner takes all\n " +
						"\n HOW TO WIN:\n " +
						"First player to dump all of his cards on hand is the winner.\n " +
						"\n Card Ranking:\n  " +
						"1.	2 being the highest, 3 being the lowest,\n " +
						"2.	Ace being the highest 2 is the lowest ,ONLY applied in Straight and Straight Flush (2<3<4<5<6<7<8<9<10<J<Q<K<A)\n " +
						"3.	3 being the lowest 2 is the highest for Single, Pair, three of a kind,four of a kind ,flush, full house(3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"4.	Suit Orders: Diamond > Heart> Spade> Flower\n " +
						"5.	 5 Card Combination:  ROYAL FLUSH > STRAIGHT FLUSH > FOUR OF A KIND > FULL HOUSE> FLUSH>STRAIGHT\n  " +
						"A single card can be beaten by a single card: (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n" +
						" Ex: 5D > 3H     :    6S <6F   : AS < 2H\n \n " +
						"A pair can be beaten by a pair: (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"Ex: 7S, 7D > 7H, 7F\n \n " +
						"A three of a kind can be beaten by a three of a kind: (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"Ex: 5D, 5H, 5S > 4D, 4H, 4S\n \n " +
						"Straight: Consist of five cards of consecutive rank mixed suits: (2<3<4<5<6<7<8<9<10<J<Q<K<A)\n " +
						"Ex: AD, 2S, 3S, 4 H, 5H > 2D, 3H, 4D, 5S, 6D\n \n " +
						"Flush: Consist of any five cards of the same suit (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"Ex: 9H, AH, JH, 5H, 3H > 5S, JS, 9S, 6S, 4S   :  9H, AH, JH, 5H, 3H > 10H, 8H, 2H, 4H, 6H\n \n " +
						"Full house: Consist of three cards of one rank and two another rank (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"Ex: 9D, 9H, 9S, 5H, 5S > 8D, 8H, 8S, 4S, 4H\n \n " +
						"Four of a kind (Quads): four cards of one rank with any card (Kicker determines the winner)  (3<4<5<6<7<8<9<10<J<Q<K<A<2)\n " +
						"Ex: 3D, 3H, 3S, 3F, KD > 4D, 4H, 4S, 4F, QD  : 3D, 3H, 3S, 3F, 5D > 4D, 4H, 4S, 4F, 5H\n " +
						"  \n Straight Flush: Consist of five consecutive cards of the same suit (2<3<4<5<6<7<8<9<10<J<Q<K<A)\n " +
						"Ex: 2S, 3S, 4S, 5S, 6S > 2F,3F,4F,5F,6F   :  2S, 3S, 4S, 5S, 6S < 7S, 8S, 9S, 10S, JS\n \n" +
						" Royal Flush: Consist of Ace, King, Queen, Jack and 10 witth same suit (2<3<4<5<6<7<8<9<10<J<Q<K<A)\n" +
						" Ex: AH, KH, QH, JH, 10H > AF, KF, QF, JF, 10F\n \n NOTE: In case of disconnection or intentionally leave DURING THE GAME bet still applies and game continues.",	
				"LUCKY-9\n" +
						"\n" +
						"HOW TO PLAY\n" +
						"-	The Game is played by minimum of 2 player and maximum of 5 players. (including the dealer)\n" +
						"-	Player will play the game clockwise\n" +
						"-	Each game has 1 dealer, in this game.\n" +
						"-	Player has to place the bet before the time runs out.\n" +
						"-	Dealer will give 2 cards to each player\n" +
						"-	Player/Dealer will check/redeem the cards or ask for another “Hit” Max of 1 “HIT” per game\n" +
						"-	HIT – Player can ask 1 card from the dealer (Player can HIT once every round)\n" +
						" -	STAY – Player is ok with his card already\n" +
						"-	Remember Dealer versus every Player.\n" +
						"HOW TO WIN\n" +
						"-	Player who have higher card wins.\n" +
						"-	If dealer have a total of 9, dealer automatically wins.  Tie applies.\n" +
						"-	If card combination is more than ten example:\n" +
						"9 and 8 is 17 so value is 7 ie. 10 is deducted from the total\n" +
						"-	Player can ask 1 card from the dealer (HIT) to add up his/her card value one time per round.\n" +
						"CARD POINT VALUE\n" +
						"-	From Ace to the 9, the score is same as its value of the card\n " +
						"-	10, J, Q and K are counted by 0 point\n" +
						"-	ACE = 1\n" +
						"-	Cards = 2, 3, 4, 5, 6, 7, 8, and 9 Zero for 10, (K), (Q) and (J)\n" +
						"\n" +
						"NOTE: In case of disconnection or intentionally leave DURING THE GAME bet still applies and game continues.",
						"PEKWA\n" +
								"\n" +
								"HOW TO PLAY\n" +
								"-	Played by 4 players with 13 cards each.\n" +
								"-	Player who have the #7 card, game/app will select randomly who starts first\n" +
								"-	During the game, player can dump #6 to the lowest card or #8 to the highest card face up\n" +
								"-	lower cards are placed left and higher cards are placed in right side\n " +
								"-	Every press of the “Pass” Button, the player will receive a certain deduction on his in-game ginto.\n" +
								"HOW TO WIN\n" +
								"Player who dump all cards first wins the game\n" +
								"CARD STRUCTURE\n" +
								" From lowest to the highest card face up\n" +
								"Diamond = A, 2, 3, 4, 5, 6, 7, 8, 9, J, Q, and K\n" +
								"Heart = A, 2, 3, 4, 5, 6, 7, 8, 9, J, Q, and K\n" +
								"Spades = A, 2, 3, 4, 5, 6, 7, 8, 9, J, Q, and K\n" +
								"Flowers = A, 2, 3, 4, 5, 6, 7, 8, 9, J, Q, and K\n" +
								"NOTE: In case of disconnection or intentionally leave DURING THE GAME bet still applies and game continues.",		
		};

		// This selects the first game, which sets the initial title colours and replaces the
		// label's text with the first rules entry.
		resetButton(0);
	}
	/**
	 * i must be a valid index into both btn_luatchoi and luatchoi. A wrong value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void resetButton(int i){
		// Every title is greyed first, including the selected one, and only then is the chosen
		// title whitened. Reversing the two steps would leave no title highlighted.
		for(int j=0;j<btn_luatchoi.length;j++){
			btn_luatchoi[j].setTextColor(Color.GRAY);			
		}
		btn_luatchoi[i].setTextColor(Color.WHITE);
		// The label's whole text is swapped for the chosen game's rules. Nothing is appended, so
		// switching games never mixes two texts.
		label.setText(luatchoi[i]);		
	}
}
