/*
 * Adds start and ready buttons to the table stage it extends and switches them by role. The
 * master, whose name equals the local nick, gets the start button and groupKhoa, while others get
 * the ready button. Starting needs more than one ready player and asks for confirmation when some
 * players are not ready. Both buttons sit centred at x 480 in one slot.
 */
package com.valtavik.kingcards.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.valtavik.kingcards.ChildScrListener;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.statics.Res;
import com.valtavik.kingcards.utils.MyButton;

public class HasMasterStage extends CasinoStage {
    public MyButton btnSanSang;
    public MyButton bttBatDau;
    public HasMasterStage(MainScreen screen)
    {
        super(screen);
    }

    @Override
    protected void addButton() {
        super.addButton();
        bttBatDau = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), Res.TXT_BATDAU, ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // At least two ready players are required; with one or none, a toast is shown
                // instead.
                if (getTotalPlayerReady() > 1) {
                    // When some players are not ready, the start is sent from the dialog's dismiss
                    // callback, which also hides every rank marker.
                    if (getTotalPlayerReady() < getTotalPlayer()) {
                        screen.dialogConfirm.onShow(ConstantString.conNguoiChuaSS, new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                bttBatDau.setVisible(false);
                                SendData.onStartGame();
                                for(int i=0;i<nUsers;i++)
                                    players[i].setVisibleRank(false);
                            }
                        });
                    } else {
                        SendData.onStartGame();
                        bttBatDau.setVisible(false);
                    }
                } else {
                    screen.toast.showToast(ConstantString.notEnoughPlayer);
                }
            }
        };
        bttBatDau.setPosition(480f - bttBatDau.getWidth()/2, 5);
        bttBatDau.setVisible(false);
        addActor(bttBatDau);

        btnSanSang = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"), Res.TXT_SANSANG, ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends ready state 1, clears every player's rank marker and hides the button so
                // it cannot be pressed twice.
                SendData.onReady(1);
                for(int i=0;i<nUsers;i++)
                    players[i].setVisibleRank(false);
                btnSanSang.setVisible(false);
            }
        };
        // Takes the start button's y, so both fill the same centred slot.
        btnSanSang.setPosition(480f - btnSanSang.getWidth()/2, bttBatDau.getY());
        btnSanSang.setVisible(false);
        addActor(btnSanSang);
    }

    @Override
    public void initPlayer() {
    }

    @Override
    public void onJoinTableSuccess(String master) {
        if (BaseInfo.gI().mainInfo.nick.equals(master)) {
            bttBatDau.setVisible(true);
            btnSanSang.setVisible(false);
            groupKhoa.setVisible(true);
        } else {
            bttBatDau.setVisible(false);
            btnSanSang.setVisible(true);
            groupKhoa.setVisible(false);
        }
        // During a game, the ready button shows Res.TXT_XINCHO instead of the ready text.
        if(isPlaying)
            btnSanSang.setText(Res.TXT_XINCHO);
        else
            btnSanSang.setText(Res.TXT_SANSANG);
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        bttBatDau.setVisible(false);
        btnSanSang.setVisible(false);
    }

    @Override
    public void setMasterSecond(String master) {
        // Button visibility changes only before the game starts; groupKhoa is updated below either
        // way.
        if(!isStart) {
            if (master.equals(BaseInfo.gI().mainInfo.nick)) {
                bttBatDau.setVisible(true);
                btnSanSang.setVisible(false);
                groupKhoa.setVisible(false);
            } else {
                bttBatDau.setVisible(false);
                // If players[0] is already ready, the ready button stays hidden.
                if(players[0].isReady())
                    btnSanSang.setVisible(false);
                else
                    btnSanSang.setVisible(true);
            }
        }

        // Overrides the groupKhoa value set above, so the master ends with it visible even before
        // the start.
        if (master.equals(BaseInfo.gI().mainInfo.nick)) {
            groupKhoa.setVisible(true);
        } else {
            groupKhoa.setVisible(false);
        }
        // Each empty seat among the first nUsers slots shows an invite marker; occupied seats hide
        // it.
        for(int i=0;i<nUsers;i++)
        {
            if(!players[i].isSit())
                players[i].setInvite(true);
            else
                players[i].setInvite(false);
        }
    }
}
