/*
 * Builds an event panel that lists events from BaseInfo.gI().listEvent as a horizontally scrolling
 * row of tab buttons over a vertically scrolling text area. Clicking a tab calls setEvent, which
 * dims the other tabs and copies the chosen event's content, dates and link into the labels; the
 * Go to button opens whatever link was stored last. show() fills up to ten tabs with titles and
 * selects the first event, or hides the dialog when the list is empty. setEvent and show use the
 * actors created in initGroup, so that must run first.
 */
package com.valtavik.kingcards.dialog.dialogs.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

public class GroupEvent extends BaseGroup{

	private Label lb_date;
	/**
	 * URL opened by the Go to button; starts as Res.linkForum and is replaced by the selected
	 * event's link in setEvent.
	 */
	private String link = Res.linkForum;
	/**
	 * Fixed pool of ten tab buttons; events past the tenth get no tab.
	 */
	private MyButton btn_event[];
	private MyButton btn_golink;
	private Group group;
	private Label label;

	public GroupEvent(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}
	
	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		addActor(bkg);
		// The group takes the doubled background size, so every later position is relative to it;
		// the origin is set to the centre.
		bkg.setSize(bkg.getWidth()*2, bkg.getHeight()*2);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		
		Label tinnhan = new Label("Event", new Label.LabelStyle(ResourceManager.shared().fonttitle, Color.WHITE));
		tinnhan.setWidth(getWidth());
		tinnhan.setAlignment(Align.center);
		tinnhan.setPosition(0, getHeight() - tinnhan.getHeight() - 15);
		tinnhan.setTouchable(Touchable.disabled);
		addActor(tinnhan);
		
		Image image = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_info"));
		image.setTouchable(Touchable.disabled);
		image.setWidth(getWidth());
		// Negative y scale flips the strip vertically.
		image.setScale(1f, -1);
		image.setPosition(10, getHeight()-image.getHeight());
		addActor(image);
		
		Image image2 = new Image(ResourceManager.shared().atlasKingCards.findRegion("bkg_info"));
		image2.setTouchable(Touchable.disabled);
		image2.setWidth(getWidth());
		// Placed one and a half strip heights below the first strip; the tab row sits 15 above
		// this.
		image2.setPosition(image.getX(), image.getY()-image.getHeight()*3/2);
		addActor(image2);
		
		group = new Group();
		btn_event = new MyButton[10];
		for (int i = 0; i < btn_event.length; i++) {
			// Copy of the loop index captured by the click listener below.
			final int id = i;
			btn_event[i] = new  MyButton(ResourceManager.shared().atlasKingCards.findRegion("khung1"), "Event " + i, ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
				
				@Override
				public void precessClicked() {
					
				}
			};
			// Drops MyButton's own listeners, so a click only runs the listener added next, which
			// selects event id.
			btn_event[i].clearListeners();
			btn_event[i].addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					setEvent(id);
					super.clicked(event, x, y);
				}
			});
			// Each tab is a sixth of the panel wide plus 5, and x steps by width plus 10; e.g. an
			// 800 panel gives width 138.33 and tab 2 at x 296.67.
			btn_event[i].setSize(getWidth()/6+5, 80);
			btn_event[i].setPosition(i*(btn_event[i].getWidth()+10), 0);
			group.addActor(btn_event[i]);
		}
		// Starting width only; show() recomputes it from the event count.
		group.setWidth(btn_event[0].getWidth()*10);
		
		ScrollPane scrollPaneButton = new ScrollPane(group, ResourceManager.shared().skinKingCards);
		// Scrolls horizontally only.
		scrollPaneButton.setScrollingDisabled(false, true);
		scrollPaneButton.setSize(getWidth() - 60, btn_event[0].getHeight());
		scrollPaneButton.setPosition(30, image2.getY()+15);
		addActor(scrollPaneButton);
		
		label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		label.setAlignment(Align.topLeft);
		ScrollPane scrollPane= new ScrollPane(label);
		scrollPane.setPosition(30, 80);
		// Vertical scrolling only, with the label wrapped to the pane's width.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth()-scrollPane.getX()-30, getHeight()/2-30);
		label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		label.setWrap(true);
		addActor(scrollPane);
		
		
		btn_golink = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "Go to", ResourceManager.shared().fontbutton, MyColor.GROUP_TOP_BLUE) {
			@Override
			public void precessClicked() {
				// Any exception from opening the URL is swallowed, so a bad link leaves the panel
				// as it is.
				try {
					Gdx.net.openURI(link);
				} catch (Exception e) {
				}
			}
		};
		btn_golink.setPosition(getWidth() - btn_golink.getWidth() - 20, bkg.getY()+20);
		addActor(btn_golink);
		
		lb_date = new Label("", new Label.LabelStyle(ResourceManager.shared().font, MyColor.BLUE));
		lb_date.setTouchable(Touchable.disabled);
		lb_date.setHeight(btn_golink.getHeight());
		lb_date.setAlignment(Align.left);
		lb_date.setPosition(25, btn_golink.getY());
		addActor(lb_date);
	}
	
	/**
	 * Selects event id: sets every tab to alpha 0.2, restores the chosen tab to alpha 1, then
	 * shows its content, link and open/end dates. id must index both btn_event and listEvent.
	 */
	public void setEvent(int id){
		for (int i = 0; i < btn_event.length; i++) {
			btn_event[i].setColor(btn_event[i].getColor().r, btn_event[i].getColor().g, btn_event[i].getColor().b, 0.2f);
		}
		btn_event[id].setColor(btn_event[id].getColor().r, btn_event[id].getColor().g, btn_event[id].getColor().b, 1);
		label.setText(BaseInfo.gI().listEvent.get(id).content);
		link = BaseInfo.gI().listEvent.get(id).link;
		lb_date.setText("Event start: "+BaseInfo.gI().listEvent.get(id).dateOpen+", end: "+BaseInfo.gI().listEvent.get(id).dateEnd);
	}
	
	
	@Override
	public void show() {
		// With an empty list the dialog is hidden instead of showing a blank panel.
		if (!BaseInfo.gI().listEvent.isEmpty()) {
			super.show();
			// All tabs are hidden first, so tabs left over from a longer earlier list do not stay
			// visible.
			for (int i = 0; i < btn_event.length; i++) 
				btn_event[i].setVisible(false);
			// only as many events as there are buttons can be shown
			for (int i = 0; i < BaseInfo.gI().listEvent.size() && i < btn_event.length; i++) {
				String st = BaseInfo.gI().listEvent.get(i).title;
				// Titles longer than 20 characters keep their first 20 plus "...", e.g. a
				// 25-character title becomes 23 characters.
				if (st.length()>20) st = st.substring(0, 20)+"...";
				btn_event[i].setText(st);
				btn_event[i].setVisible(true);
			}
			// Scroll content width is one tab width plus 10 per event, plus 50; e.g. 3 events at
			// width 138.33 give about 495.
			group.setWidth(BaseInfo.gI().listEvent.size()*(btn_event[0].getWidth() + 10) + 50);
			// The first event is always selected on show.
			if (!BaseInfo.gI().listEvent.isEmpty()) 
				setEvent(0);
		} else dialog.onHide();
	}
}
