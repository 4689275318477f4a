/*
 * Base for full-screen dialogs: the constructor lays a translucent backdrop, has the subclass
 * build groupDialog, centres it and adds it on top. onShow and onHide post their work through
 * Gdx.app.postRunnable, so the scale animation, isShowing and the stage change all happen together
 * on the render thread, and both also hide the on-screen keyboard.
 */
package com.valtavik.kingcards.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valtavik.kingcards.MainGame;
import com.valtavik.kingcards.dialog.dialogs.DialogConfirm;
import com.valtavik.kingcards.dialog.dialogs.DialogWaiting;
import com.valtavik.kingcards.manager.ResourceManager;

public abstract class BaseDialog extends Dialog
{
	protected BaseGroup groupDialog;
	public MainGame mainGame;
	public boolean isShowing = false;

	public BaseDialog(Window.WindowStyle windowStyle, MainGame game)
	{
		super("", windowStyle);
		
		this.mainGame = game;
		
		this.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		final Image img = new Image(ResourceManager.shared().atlasKingCards
				.findRegion("dialog_bkg"));
		img.setSize(1060, 640);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b,
				0.9f);
		// The 1060x640 backdrop centred on (480, 270) spans x from -50 to 1010 and y from -50 to
		// 590.
		img.setPosition(480 - img.getWidth() / 2, 270 - img.getHeight() / 2);

		img.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Confirm and waiting dialogs ignore backdrop clicks, so they close only through
				// their own controls.
				if(!(BaseDialog.this instanceof DialogConfirm) && !(BaseDialog.this instanceof DialogWaiting))
					onHide();
			}
		});

		Group group = new Group();
		group.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		group.addActor(img);
		this.add(group);
		
		// This runs inside the superclass constructor, before subclass field initialisers, so it
		// must assign groupDialog with its final size without relying on subclass fields, since
		// the next line centres it by that size.
		initGroup();
		groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2,
				getHeight() / 2 - groupDialog.getHeight() / 2);
		this.addActor(groupDialog);
	}

	public void onShow()
	{
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				groupDialog.show();
				isShowing = true;
				mainGame.mainScreen.keyboard.onHide();
				BaseDialog.this.show(mainGame.mainScreen.stageDialog);
			}
		});
		
	}

	public void onHide()
	{
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				groupDialog.hide();
				BaseDialog.this.hide();
				isShowing = false;
				mainGame.mainScreen.keyboard.onHide();
			}
		});
		
		
	}
	
	public abstract void initGroup();

}
