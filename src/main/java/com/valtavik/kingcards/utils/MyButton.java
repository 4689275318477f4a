/*
 * Defines an abstract clickable actor built from an image, with an optional text label drawn on
 * top of it. A subclass supplies precessClicked. The inner listener runs it only while the button
 * is enabled, and it also dims the button on press and plays a short scale pulse after the click.
 * The size overrides keep the image and label the same size as the group. The label exists only
 * when a text constructor is used, so the text methods need one of those constructors.
 */
package com.valtavik.kingcards.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valtavik.kingcards.statics.BaseInfo;

public abstract class MyButton extends Group {

	private Image image;
	private Label label;
	private boolean isDisable = false;
	MyButtonListener clickedListener = new MyButtonListener();

	/**
	 * Needs a label. The 10-unit left offset together with width minus 20 leaves a 10-unit margin
	 * on each side of the label.
	 */
	public void setAlign(int al) {
		label.setAlignment(al);
		label.setPosition(10, 0);
		label.setWidth(getWidth()-20);
	}
	
	
	/**
	 * Leaves label null. In this constructor the listener sits on the image, not on the group. The
	 * image must be assigned before setSize, because the overridden setSize resizes the image.
	 */
	public MyButton(TextureRegion region) {
		image = new Image(region);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		addActor(image);
		image.addListener(clickedListener);
	}
	
	public void setImage(TextureRegion region){
		image.setDrawable(new TextureRegionDrawable(region));
	}
	
	public void setText(String text) {
		label.setText(text);
	}
	
	public String getText(){
		return label.getText().toString();
	}

	public MyButton(TextureRegion region, String text, BitmapFont font,
			Color fontColor) {
		image = new Image(region);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		LabelStyle style = new LabelStyle(font, fontColor);
		label = new Label(text, style); 
		// When setSize ran a few lines earlier, label was still null, so the label has to be sized
		// to the group here.
		label.setSize(getWidth(), getHeight());
		label.setAlignment(Align.center);
		label.setWrap(true);
		// The label ignores hits, so touches land on the image and bubble up to the listener on
		// the group.
		label.setTouchable(Touchable.disabled);
		
		addActor(image);
		if (label != null) {
			addActor(label);
		}
		addListener(clickedListener);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font,
			Color fontColor, float fontScale) {
		image = new Image(region);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		LabelStyle style = new LabelStyle(font, fontColor);
		label = new Label(text, style);
		label.setSize(getWidth(), getHeight());
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setFontScale(fontScale);

		label.setTouchable(Touchable.disabled);
		
		addActor(image);
		if (label != null) {
			addActor(label);
		}
		addListener(clickedListener);
	}

	/**
	 * Scales the group to 1.1 over 0.2 seconds, then back to 1 over another 0.2 seconds with a
	 * pow3Out ease. The scaling is centred because the constructors set the group origin to the
	 * middle.
	 */
	public void addActionClicked() {
		ScaleToAction action = Actions.scaleTo(1f, 1f, 0.2f);
		action.setInterpolation(Interpolation.pow3Out);
		try {
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
					action));
		} catch (Exception e) {
		}

	}

	/**
	 * Disabling greys the label and sets the image alpha to 0.3. Enabling sets the label to white
	 * whatever fontColor the constructor received, and restores full alpha.
	 */
	public void setDisabled(boolean disable) {
		isDisable = disable;
		if (isDisable) {
			if (label != null) {
				label.setColor(Color.GRAY);
			}
			image.setColor(1f, 1f, 1f, 0.3f);
		} else {
			if (label != null) {
				label.setColor(Color.WHITE);
			}
			image.setColor(1f, 1f, 1f, 1f);
		}
	}

	public void setTextColor(Color color) {
		label.setColor(color);
	}

	class MyButtonListener extends ClickListener {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			// A disabled button still receives events but ignores them. When enabled, the subclass
			// action runs before the pulse animation starts.
			if (!isDisable) { 
				BaseInfo.gI().startKeyboardNormal();
				precessClicked();
				addActionClicked();
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if (!isDisable) {
				// Dims the whole group while it is pressed. Returning the super result keeps the
				// ClickListener tracking the touch, so touchUp and clicked still arrive.
				addAction(Actions.alpha(0.5f));
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			if (!isDisable) {

				// Restores full opacity when the touch ends.
				addAction(Actions.alpha(1));
			}
			super.touchUp(event, x, y, pointer, button);
		}
		
	}

	/**
	 * Implemented by each subclass. It is called only from the listener, and only while the button
	 * is enabled.
	 */
	public abstract void precessClicked();

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Keeps the image and the label, if there is one, the same width as the group, so the hit
		// area and the text stay aligned.
		image.setWidth(width);
		if (label != null) {
			label.setWidth(width);

		}
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		image.setHeight(height);

		if (label != null) {
			label.setHeight(height);
		}
	}

	@Override
	public void setSize(float width, float height) {
		// Also called from the constructors. It relies on image being set first and skips the
		// label while it is still null.
		super.setSize(width, height);
		image.setWidth(width);
		image.setHeight(height);
		if (label != null) {
			label.setWidth(width);
			label.setHeight(height);
		}
	}

	public void setFontScale(float fontScale) {
		if (label != null) {
			label.setFontScale(fontScale);
		}
	}

	public Image getImage() {
		return image;
	}
}
