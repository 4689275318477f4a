/*
 * Dialog panel with a slider for choosing a value between a minimum and a maximum. It shows min
 * and max labels below and the current value at the top. show posts its setup to the render
 * thread; there it stores min, max and type and replaces any earlier slider. Type 0 formats values
 * with BaseInfo.formatMoney and passes the choice to createTable.setMoney on OK; other types show
 * plain numbers and call setPlayer. initGroup must run before show, because show updates the
 * labels initGroup creates.
 */
package com.valtavik.kingcards.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.BaseDialog;
import com.valtavik.kingcards.dialog.BaseGroup;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.MyColor;
import com.valtavik.kingcards.utils.MyButton;

public class GroupRutTien extends BaseGroup {
	MainGame game;
	Label lb_min, lb_max, lb_current;
	private Slider slider;
	/**
	 * The latest slider value, which the OK button reads.
	 */
	int curent;
	int max, min;
	int type;
	MyButton btn_ok;

	public GroupRutTien(MainGame game, BaseDialog dialog) {
		super(game, dialog);
		this.game = game;
	}

	public void show(final int min, final int max, final int type, final int current) {
		// Deferred to the render thread, so the labels and slider change at the next frame rather
		// than during this call.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				
				GroupRutTien.this.min = min;
				GroupRutTien.this.max = max;
				if (type == 0) {
					lb_min.setText(BaseInfo.formatMoney(min));
					lb_max.setText(BaseInfo.formatMoney(max));
					lb_current.setText(BaseInfo.formatMoney(current));
				} else {
					lb_min.setText("" + min);
					lb_max.setText("" + max);
					lb_current.setText("" + current);
				}
				GroupRutTien.this.type = type;
				// Removing the old slider means repeated show calls leave exactly one slider on
				// the panel.
				if (slider != null) {
					removeActor(slider);
				}
				 slider = new Slider(min, max, 1, false, ResourceManager.shared().skinKingCards);
				slider.setWidth(GroupRutTien.this.getWidth() - 100);
				// For type 0 the step depends on min: min >= 10000 uses 5000, min >= 1000 uses
				// 1000, and anything lower uses 100. For example, min 2500 gives steps of 1000.
				// Other types keep the step of 1 set in the constructor.
				if (type == 0) {
					slider.setStepSize(100);
					if (min >= 10000) {
						slider.setStepSize(5 * 1000);
					}
					else if (min >= 1000) {
						slider.setStepSize(1 * 1000);
					}
				}
				slider.setValue(current);
				// the listener below is added after setValue, so keep the chosen value in sync here
				curent = (int) slider.getValue();
				slider.setPosition(GroupRutTien.this.getWidth() / 2 - slider.getWidth() / 2,
						GroupRutTien.this.getHeight() / 2);
				// The listener keeps curent and the top label in step with every slider move,
				// using the same formatting rule as above.
				slider.addListener(new ChangeListener() {

					@Override
					public void changed(ChangeEvent event, Actor actor) {
						curent = (int) slider.getValue();
						if (type == 0)
							lb_current.setText(BaseInfo.formatMoney((int) slider.getValue()));
						else
							lb_current.setText("" + (int) slider.getValue());
					}
				});
				GroupRutTien.this.addActor(slider);
			}
		});
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().khungdialog1);
		// The background is doubled in width and made 20 units taller; the group takes on that
		// size.
		bkg.setSize(bkg.getWidth() * 2, bkg.getHeight() + 20);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		lb_current = new Label("" + min, new Label.LabelStyle(ResourceManager.shared().fonttitle, Color.WHITE));
		lb_current.setPosition(0, getHeight() - lb_current.getHeight() - 10);
		lb_current.setWidth(getWidth());
		lb_current.setAlignment(Align.center);
		addActor(lb_current);

		lb_min = new Label("" + min, new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.YELLOW));
		lb_min.setPosition(40, getHeight() / 3);
		addActor(lb_min);

		lb_max = new Label("" + max, new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.YELLOW));
		// lb_max spans from x 0 to width minus 30 and is right-aligned, so its text ends 30 units
		// from the right edge, on the same row as lb_min.
		lb_max.setPosition(0, lb_min.getY());
		lb_max.setWidth(getWidth() - 30);
		lb_max.setAlignment(Align.right);
		addActor(lb_max);

		btn_ok = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button"), "OK",
				ResourceManager.shared().font, MyColor.DARK_BLUE) {

			@Override
			public void precessClicked() {
				// OK sends curent, which show sets and the slider listener updates, and then hides
				// the dialog.
				if (GroupRutTien.this.type == 0)
					game.mainScreen.room.createTable.setMoney(curent);
				else
					game.mainScreen.room.createTable.setPlayer(curent);
				dialog.onHide();
			}
		};
		btn_ok.setPosition(getWidth() / 2 - btn_ok.getWidth() / 2, 10);
		addActor(btn_ok);
	}
}
