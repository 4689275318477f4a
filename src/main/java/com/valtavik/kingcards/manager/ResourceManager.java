/*
 * Gathers the game's textures, fonts, skins and sounds into one lazily created instance that other
 * code reaches through shared(). Loading happens in two phases. load queues files in an
 * AssetManager and, at the same time, builds textures for the card sheet and backgrounds directly.
 * getResource must run after the manager has finished loading; it takes the loaded assets, passes
 * the sounds to the BaseInfo instance and slices atlases into indexed region arrays. The avatar
 * helpers rely on the atlas and skin that getResource sets, so they only work after it has run.
 */
package com.valtavik.kingcards.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.utils.MyTextField;

public class ResourceManager {
	   /**
	    * Set on the first shared() call and then returned on every later call.
	    */
	   private static ResourceManager _shared;
	    /**
	     * Grid of card images by row and column, filled by load; getResource copies it into the
	     * flat card array.
	     */
	    private TextureRegion[][] cardRegions;
	    /**
	     * After getResource, font is shared by both button styles. Anything that uses it sees the
	     * 1.1 scale set there.
	     */
	    public BitmapFont font,fonttitle,fontbutton;
	    public BitmapFont fontLuckySpin;
	    public BitmapFont fontMoneyDo;
	    public BitmapFont fontMoneyVang;
	    /**
	     * 53 entries, index = row * 13 + column for rows 0-3, plus index 52 for the first cell of
	     * the fifth row.
	     */
	    public TextureRegion[] card;
	    public TextureRegion[] thangRegions;
	    public TextureRegion[] waiting;
	    public TextureRegion[] chiRegions;
	    public TextureRegion[] actionRegions;
	    public TextureRegion thangTrangRegions[];
	    public TextureRegion[] typecardRegions;
	    public TextureRegion[] imgGoldPack;
	    /**
	     * One row of five chip images, read as chipRegions[0][0..4].
	     */
	    public TextureRegion[][] chipRegions;
	    public TextureRegion sap3ChiRegion,xepXongRegion;
	    /**
	     * Some of these point at the same image. khungdialog and bkg_noti each load bkg_noti.png
	     * as separate Texture objects, and bkgtable is the same region object as bkglogin.
	     */
	    public TextureRegion khungchonphong,khungdaugia,khungdialog,khungdialog1,bkgrow1,bkgrow2,banpoker,banphom,bkg_noti,chat,bkglogin,bkgtable,dtht2,bkgchongame ,bgroom,bgtable;
	    public Sprite bkgUsername,bkgPassword;
	    public Skin skinKingCards,skinKeyboard,skinMain;
	    public TextureAtlas atlasTayo,atlasKingCards,atlasKeyBoard;
	    public Sprite background,logo,backgroundDialog;
		public TextButton.TextButtonStyle styleButton1,styleButton2;
	    /**
	     * Of these fields, only txtNewName is created here, in getResource.
	     */
	    public MyTextField txtUsername,txtPassword,txtMaSoThe,txtSeri,txtUsername2,txtOldPass,txtNewPass,txtConfirm,txtNewName,txtChat,txtRePassword;
	    
		/**
		 * The manager.load calls only queue files. The manager must be updated until it is done
		 * before getResource can read them. The Texture constructors below read their files right
		 * away, so this needs a live graphics context.
		 */
		public void load (AssetManager manager){
	         manager.load("main/gametayo.atlas", TextureAtlas.class);
	         manager.load("main/kingcards.atlas", TextureAtlas.class);
	         manager.load("main/keyboard/image.atlas", TextureAtlas.class);
	         manager.load("main/kingcards.json", Skin.class);
	         manager.load("main/keyboard/image.json", Skin.class);
	         
	         manager.load("main/sounds/alert.mp3", Sound.class);
	         manager.load("main/sounds/bgmusic.mp3", Music.class);
	         manager.load("main/sounds/chiabai.mp3", Sound.class);
	         manager.load("main/sounds/countdown.mp3", Music.class);
	         manager.load("main/sounds/lose.mp3", Sound.class);
	         manager.load("main/sounds/win.mp3", Sound.class);
	         
	         // The paths queued here must match the ones read in getResource exactly; a queued
	         // file that is never read stays loaded without being used.
	         manager.load("main/sounds/1_YOU_LOSE.mp3", Sound.class);	         
	         manager.load("main/sounds/message.mp3", Sound.class);	         
	         manager.load("main/sounds/timecount.mp3", Music.class);	         
	         manager.load("main/sounds/totatca.mp3", Sound.class);	
	         manager.load("main/sounds/2_YUN_OH.mp3", Sound.class);
	         manager.load("main/sounds/11_Great.mp3", Sound.class);
	         manager.load("main/sounds/12_30_Panalo_Whoo.mp3", Sound.class);
	         manager.load("main/sounds/13_Isang_Game_Pa.mp3", Sound.class);
	         manager.load("main/sounds/14_Lets_Start.mp3", Sound.class);
	         manager.load("main/sounds/15_More.mp3", Sound.class);
	         manager.load("main/sounds/23_GetThis.mp3", Sound.class);
	         manager.load("main/sounds/24_HurryUp_Faster.mp3", Sound.class);
	         manager.load("main/sounds/25_ThankYou.mp3", Sound.class);
	         manager.load("main/sounds/26_Shit.mp3", Sound.class);
	         manager.load("main/sounds/27_OhWell.mp3", Sound.class);
	         manager.load("main/sounds/28_Uy_Swerte.mp3", Sound.class);
	         manager.load("main/sounds/29_Ugh.mp3", Sound.class);
	         manager.load("main/sounds/3_DOS.mp3", Sound.class);
	         manager.load("main/sounds/33_LetsPlayPrivately.mp3", Sound.class);
	         manager.load("main/sounds/34_WhoWantsToBeADealer.mp3", Sound.class);
	         manager.load("main/sounds/35_BadDay.mp3", Sound.class);
	         manager.load("main/sounds/36_YeahComplete.mp3", Sound.class);
	         manager.load("main/sounds/37_StraightFlash.mp3", Sound.class);
	         manager.load("main/sounds/4_10_PASS.mp3", Sound.class);
	         manager.load("main/sounds/6_Ready.mp3", Sound.class);
	         manager.load("main/sounds/7_Talo_Ka_Na.mp3", Sound.class);
	         manager.load("main/sounds/8_HAHAHA.mp3", Sound.class);
	         
	         manager.load("main/keyboard/fx_standard.wav", Sound.class);
	         manager.load("main/keyboard/fx_delete.wav", Sound.class);
	         manager.load("main/keyboard/fx_spacebar.wav", Sound.class);
	         
	         // One parameter object serves all six fonts; it sets only the minifying filter, and
	         // getResource later sets both filters on each font texture.
	         BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
		        parameter.minFilter = Texture.TextureFilter.Linear;
	         manager.load("font/font.fnt", BitmapFont.class,parameter);     
	         manager.load("font/fonttitle.fnt", BitmapFont.class,parameter);
	         manager.load("font/fontbutton.fnt", BitmapFont.class,parameter);
	         manager.load("font/spin.fnt", BitmapFont.class,parameter);	         
	         manager.load("font/fontmoneydo.fnt", BitmapFont.class,parameter);
	         manager.load("font/fontmoneyvang.fnt", BitmapFont.class,parameter);
	         
	         // The card sheet is loaded directly rather than through the manager, so it is ready
	         // as soon as load returns.
	         Texture texture = new Texture(Gdx.files.internal("main/cardall.png"));
			 texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			 TextureRegion tmpcard = new TextureRegion(texture);
		     // The cell size uses integer division, 13 columns by 5 rows. A 1300x600 sheet gives
		     // 100x120 cells, and any leftover pixels at the right or bottom are not included.
		     // split returns the grid indexed [row][column].
		     cardRegions = tmpcard.split(tmpcard.getRegionWidth()/13, tmpcard.getRegionHeight()/5);
		     
		     Texture texture1 = new Texture(Gdx.files.internal("data/khungchonphong.png"));
			 texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     khungchonphong = new TextureRegion(texture1);
		     
		     Texture texture4 = new Texture(Gdx.files.internal("data/bg_dialog_get_gold.png"));
			 texture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     khungdaugia = new TextureRegion(texture4);
		     
		     // Same file as bkg_noti below, but loaded into its own texture.
		     Texture texture41 = new Texture(Gdx.files.internal("data/bkg_noti.png"));
			 texture41.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     khungdialog = new TextureRegion(texture41);
		     
		     Texture texture7 = new Texture(Gdx.files.internal("data/bkgrow2.png"));
			 texture7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bkgrow2 = new TextureRegion(texture7);
		     
		     Texture texture8 = new Texture(Gdx.files.internal("data/dtht2.png"));
			 texture8.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     dtht2 = new TextureRegion(texture8);
		     
		     Texture texture9 = new Texture(Gdx.files.internal("data/bkgrow1.png"));
			 texture9.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bkgrow1 = new TextureRegion(texture9);
		     
		     Texture texture10 = new Texture(Gdx.files.internal("data/banpoker.png"));
			 texture10.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     banpoker = new TextureRegion(texture10);
		     
		     Texture texture101 = new Texture(Gdx.files.internal("data/banphom.png"));
			 texture101.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     banphom = new TextureRegion(texture101);
		     
		     Texture texture12 = new Texture(Gdx.files.internal("data/chat.png"));
			 texture12.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     chat = new TextureRegion(texture12);
		     
		     Texture texture14 = new Texture(Gdx.files.internal("data/bkgloading.png"));
			 texture14.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bkglogin = new TextureRegion(texture14);
		     
		     Texture texture15 = new Texture(Gdx.files.internal("data/bkg_noti.png"));
			 texture15.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bkg_noti = new TextureRegion(texture15);
		     
		     Texture texture25 = new Texture(Gdx.files.internal("data/bg_dialog.png"));
		     texture25.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     khungdialog1= new TextureRegion(texture25);
		     
		     // Alias, not a copy: bkgtable and bkglogin refer to the same region.
		     bkgtable= bkglogin;
		     
		     Texture texture16 = new Texture(Gdx.files.internal("data/bkg_room.jpg"));
			 texture16.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bkgchongame = new TextureRegion(texture16);
		     
		     Texture texture26 = new Texture(Gdx.files.internal("data/bg_room.png"));
			 texture26.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bgroom = new TextureRegion(texture26);
		     
		     Texture texture27 = new Texture(Gdx.files.internal("data/bg_table.png"));
			 texture27.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		     bgtable = new TextureRegion(texture27);
			     
	}
		/**
		 * Must follow a finished load. Asking the AssetManager for a path that is not loaded
		 * throws instead of returning null. Each sound is stored on BaseInfo.gI(), and each atlas,
		 * font and skin is stored in this object's fields.
		 */
		public void getResource(AssetManager manager) {
			//lay sound	
			BaseInfo.gI().media_alert = manager.get("main/sounds/alert.mp3", Sound.class);			
			BaseInfo.gI().media_bg_music  = manager.get("main/sounds/bgmusic.mp3", Music.class);
			BaseInfo.gI().media_chiabai  = manager.get("main/sounds/chiabai.mp3", Sound.class);
			BaseInfo.gI().media_countdown  = manager.get("main/sounds/countdown.mp3", Music.class);
			BaseInfo.gI().media_thua  = manager.get("main/sounds/lose.mp3", Sound.class);
			BaseInfo.gI().media_message  = manager.get("main/sounds/message.mp3", Sound.class);
			BaseInfo.gI().media_timecount  = manager.get("main/sounds/timecount.mp3", Music.class);
			BaseInfo.gI().media_to  = manager.get("main/sounds/totatca.mp3", Sound.class);
			BaseInfo.gI().media_thang  = manager.get("main/sounds/win.mp3", Sound.class);
			
			// Chat game
			BaseInfo.gI().media_1_youlose = manager.get("main/sounds/1_YOU_LOSE.mp3", Sound.class);
	        // These chat sounds are queued in load under the same paths; a path changed in only
	        // one of the two places fails here.
	        BaseInfo.gI().media_2_yun_oh = manager.get("main/sounds/2_YUN_OH.mp3", Sound.class);
	        BaseInfo.gI().media_11_great = manager.get("main/sounds/11_Great.mp3", Sound.class);
	        BaseInfo.gI().media_12_30_panalo_whoo = manager.get("main/sounds/12_30_Panalo_Whoo.mp3", Sound.class);
	        BaseInfo.gI().media_13_isang_game_pa = manager.get("main/sounds/13_Isang_Game_Pa.mp3", Sound.class);
	        BaseInfo.gI().media_14_lets_start = manager.get("main/sounds/14_Lets_Start.mp3", Sound.class);
	        BaseInfo.gI().media_15_more = manager.get("main/sounds/15_More.mp3", Sound.class);
	        BaseInfo.gI().media_23_getthis = manager.get("main/sounds/23_GetThis.mp3", Sound.class);
	        BaseInfo.gI().media_24_hurryup = manager.get("main/sounds/24_HurryUp_Faster.mp3", Sound.class);
	        BaseInfo.gI().media_25_thankyou = manager.get("main/sounds/25_ThankYou.mp3", Sound.class);
	        BaseInfo.gI().media_26_shit = manager.get("main/sounds/26_Shit.mp3", Sound.class);
	        BaseInfo.gI().media_27_ohwell = manager.get("main/sounds/27_OhWell.mp3", Sound.class);
	        BaseInfo.gI().media_28_uy_swert = manager.get("main/sounds/28_Uy_Swerte.mp3", Sound.class);
	        BaseInfo.gI().media_29_ugh = manager.get("main/sounds/29_Ugh.mp3", Sound.class);
	        BaseInfo.gI().media_3_dos = manager.get("main/sounds/3_DOS.mp3", Sound.class);
	        BaseInfo.gI().media_33_letsplay = manager.get("main/sounds/33_LetsPlayPrivately.mp3", Sound.class);
	        BaseInfo.gI().media_34_whowanttobeadearl = manager.get("main/sounds/34_WhoWantsToBeADealer.mp3", Sound.class);
	        BaseInfo.gI().media_35badday = manager.get("main/sounds/35_BadDay.mp3", Sound.class);
	        BaseInfo.gI().media_36_yeahcomplete = manager.get("main/sounds/36_YeahComplete.mp3", Sound.class);
	        BaseInfo.gI().media_37_straightflash = manager.get("main/sounds/37_StraightFlash.mp3", Sound.class);
	        BaseInfo.gI().media_4_10_pass = manager.get("main/sounds/4_10_PASS.mp3", Sound.class);
	        BaseInfo.gI().media_6_readdy = manager.get("main/sounds/6_Ready.mp3", Sound.class);
	        BaseInfo.gI().media_7_talo_ka_ka = manager.get("main/sounds/7_Talo_Ka_Na.mp3", Sound.class);
	        BaseInfo.gI().media_8_hahah = manager.get("main/sounds/8_HAHAHA.mp3", Sound.class);
	        
	     // keyboard
	        BaseInfo.gI().media_keyboardNormal = manager.get("main/keyboard/fx_standard.wav", Sound.class);
	        BaseInfo.gI().media_keyboardDelete = manager.get("main/keyboard/fx_delete.wav", Sound.class);    // delete
	        BaseInfo.gI().media_keyboardSpase = manager.get("main/keyboard/fx_spacebar.wav", Sound.class);    // spase
	        
			// The type is inferred from the field, so only the path is used to look the asset up.
			atlasTayo = manager.get("main/gametayo.atlas");
			atlasKingCards  = manager.get("main/kingcards.atlas");
			atlasKeyBoard  = manager.get("main/keyboard/image.atlas");
			
			//lay font
			font = manager.get("font/font.fnt");
			// Sets linear filtering for both minifying and magnifying on each font's texture,
			// which the load parameter only partly covered.
			font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fonttitle = manager.get("font/fonttitle.fnt");
			fonttitle.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fontbutton = manager.get("font/fontbutton.fnt");
			fontbutton.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fontLuckySpin = manager.get("font/spin.fnt");
			fontLuckySpin.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			
			fontMoneyDo = manager.get("font/fontmoneydo.fnt");
			fontMoneyDo.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			fontMoneyVang = manager.get("font/fontmoneyvang.fnt");
			fontMoneyVang.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			
			// Skins loaded from JSON draw their images from the matching atlases queued in load.
			skinKingCards = manager.get("main/kingcards.json");		
			skinKeyboard = manager.get("main/keyboard/image.json");	
			// skinMain is another name for the same Skin object, not a separate skin.
			skinMain = skinKingCards;
			
			
			
			styleButton1 = new TextButton.TextButtonStyle();
			styleButton1.fontColor = Color.GRAY;
			styleButton1.font = font;
			// setScale changes the shared BitmapFont data, not just this style. As a result font
			// draws at 1.1 wherever it is used, including styleButton2.
			styleButton1.font.getData().setScale(1.1f);

			styleButton2 = new TextButton.TextButtonStyle();
			styleButton2.fontColor = Color.WHITE;
			styleButton2.font = font;

			txtNewName = new MyTextField("", skinKingCards);
			
			// Rows 0-3 of the sheet fill indices 0-51 in blocks of 13. For example i = 1 puts
			// cardRegions[1][1] at card[14]. The fifth row adds only one cell.
			card = new TextureRegion[53];
			int i;
			for (i = 0; i < 13; i++) {
				card[i] = cardRegions[0][i];
				card[i + 13] = cardRegions[1][i];
				card[i + 26] = cardRegions[2][i];
				card[i + 39] = cardRegions[3][i];
			}
			// Only the first cell of the fifth sheet row is used, at index 52.
			card[52] = cardRegions[4][0];
					
			
			
			 // Names map to thangRegions by position, 0 to 5; findRegion gives null for a name
			 // that is missing from the atlas.
			 String[] rank = {"rank_u", "rank_thang", "rank_thangtrang",
		                "rank_mom", "rank_cong","rank_lung"};
		       // The array size is set separately from rank.length, so the two must change
		       // together.
		       thangRegions = new TextureRegion[6];
		       for (i = 0; i < rank.length; i++) {
		           thangRegions[i] = atlasKingCards.findRegion(rank[i]);
		       }
		       
		    // The nine names fill actionRegions 0-8 in this order; callers index by that position.
		    String[] action = {"action_xembai", "action_boluot", "action_check", 
		    		"action_theo","action_call","action_upbo","action_ford","action_to",
		    		"action_raise"};
		    actionRegions = new TextureRegion[9];
		       for (i = 0; i < action.length; i++) {
		       	actionRegions[i] = atlasKingCards.findRegion(action[i]);
		       }
		       
		    // gold_pack1 to gold_pack5 go to imgGoldPack 0-4.
		    String[] goldPack = {"gold_pack1", "gold_pack2", "gold_pack3",
		       		"gold_pack4", "gold_pack5"};
		       imgGoldPack = new TextureRegion[5];
		       for (i = 0; i < goldPack.length; i++) {
		       	imgGoldPack[i] = atlasKingCards.findRegion(goldPack[i]);
		       }
		     // Splits the single "chip" region into five equal columns and one full-height row. A
		     // 250-wide region gives five 50-wide chips, read as chipRegions[0][0..4].
		     chipRegions = atlasKingCards.findRegion("chip").split(atlasKingCards.findRegion("chip").getRegionWidth()/5, atlasKingCards.findRegion("chip").getRegionHeight());  

		       
		}
		/**
		 * Creates the instance on the first call; nothing is loaded until load and getResource are
		 * called on it.
		 */
		public static ResourceManager shared() {
			if (_shared == null)
				_shared = new ResourceManager();
			return _shared;
		}
		/**
		 * When type is 1, the id is shifted up by one, so id 0 gives "avatar1". Any other type
		 * gives "gift" plus id - 21, so id 22 gives "gift1". Either lookup returns null when the
		 * atlas lacks that name.
		 */
		public TextureRegion getTRAvatar(int idAvatar, int type) {
			if(type==1)
				return atlasKingCards.findRegion("avatar"+ (idAvatar+1));
			else return atlasKingCards.findRegion("gift"+ (idAvatar-21));
		}
		/**
		 * Uses the same avatar numbering as getTRAvatar but reads from the skin, which throws
		 * instead of returning null when the drawable is missing.
		 */
		public Drawable getDrawableAvatar(int idAvatar) {
			return skinKingCards.getDrawable("avatar"+ (idAvatar+1));
		}
}
