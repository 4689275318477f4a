/*
 * Runs a four-seat variant of the Pusoy Dos table where each fired card goes to one of four table
 * rows and a pot amount is shown. It reuses PusoyDosStage's turn flow but replaces its two-row
 * table. initCardTable is empty, so tableArrCard1 and tableArrCard2 stay null, and initPlayer
 * builds four PekwaPlayer seats and the four rows in tableArrCards. Server callbacks update the
 * hand, the rows and the pot, and a fired card ends in setTurn, which shows the fire and skip
 * buttons when the turn is the local player's. The pot actor is made in initOther, which the
 * parent calls from addButton.
 */
package com.valtavik.kingcards.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.objects.MoneyInPot;
import com.valtavik.kingcards.player.PekwaPlayer;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.RTL;

import java.io.IOException;
import java.util.ArrayList;

public class PekwaStage extends PusoyDosStage {

  /**
   * Pot display created in initOther. Its amount is set from each skip message and zeroed on reset
   * and at game end.
   */
  private MoneyInPot moneyInpot;

  public PekwaStage(MainScreen mainManager) {
    super(mainManager);
  }

  @Override
  public void onNickSkip(String nick, String turnname, Message msg) {

    super.onNickSkip(nick, turnname, msg);
    // This runs after super.onNickSkip, which gives the skipping player's cards setAllMo(true), so
    // here those cards end with setAllMo(false).
    players[getPlayer(nick)].cardHand.setAllMo(false);
    try {
      // The pot amount is read as an int from msg after the super call. On an IOException the
      // previous amount stays shown.
      moneyInpot.setMoneyInPot(msg.reader().readInt());
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Left empty so the parent's two rows are never built. PusoyDosStage null-checks tableArrCard1
   * and tableArrCard2 in resetData, setTurn and the start handlers, so those paths still run here.
   */
  protected void initCardTable() {

  }

  @Override
  public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {

    super.startTableOk(cardHand, msg, nickPlay);
    // All four rows are cleared after the super call, so a new deal starts with an empty table.
    for (int i = 0; i < tableArrCards.length; i++) {
      tableArrCards[i].removeAllCard();
    }

  }

  @Override
  public void onStartForView(String[] playingName) {

    super.onStartForView(playingName);
    for (int i = 0; i < tableArrCards.length; i++) {
      tableArrCards[i].removeAllCard();
    }
  }

  @Override
  public void onFinishGame(Message message) {

    super.onFinishGame(message);
    moneyInpot.setMoneyInPot(0);
  }

  @Override
  public void initPlayer() {

    // Does not call super.initPlayer, so these four PekwaPlayer seats and four rows are the only
    // ones built.
    nUsers = 4;
    initPos();
    players = new PekwaPlayer[nUsers];
    for (int i = 0; i < nUsers; i++) {
      players[i] = new PekwaPlayer(i, this);
      addActor(players[i]);
    }
    tableArrCards = new ArrayCard[4];
    for (int i = 0; i < tableArrCards.length; i++) {
      tableArrCards[i] = new ArrayCard(0, 320, true, 13, false, false, screen.game);
      // All rows share one x, centred on 480 by half the small card width. They step down 45 units
      // each, from y 340 for row 0 to y 205 for row 3.
      tableArrCards[i].setPosition(
          480 - Card._W() * ArrayCard.sizeCardSmall / 2,
          340 - i * 45);
      addActor(tableArrCards[i]);
    }
  }

  @Override
  public void resetData() {

    super.resetData();
    moneyInpot.setMoneyInPot(0);
    for (int i = 0; i < tableArrCards.length; i++) {
      tableArrCards[i].removeAllCard();
    }
  }


  @Override
  protected void initOther() {

    btnDanhBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
        ConstantString.DANHBAI, ResourceManager.shared().font, Color.WHITE) {
      @Override
      public void precessClicked() {

        // Only a selection of exactly one card is sent. A null or empty selection, or one with
        // several cards, shows a toast and leaves the buttons visible.
        if (players[0].cardHand.getArrCardChoose() != null) {
          if (players[0].cardHand.getArrCardChoose().length > 0) {
            if (players[0].cardHand.getArrCardChoose().length == 1) {
              int cardDrop = players[0].cardHand.getArrCardChoose()[0];
              SendData.onFireCard(cardDrop);
            } else {
              screen.toast.showToast("Please choose ONLY one cards to fire!");
            }
          } else {
            screen.toast.showToast("Please choose one cards to fire!");
          }
        } else {
          screen.toast.showToast("Please choose one cards to fire!");
        }
      }
    };
    btnDanhBai.setPosition(483, 5);
    btnDanhBai.setVisible(false);
    addActor(btnDanhBai);

    btnBoLuot = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
        ConstantString.BOLUOT, ResourceManager.shared().font, Color.WHITE) {
      @Override
      public void precessClicked() {

        // Skipping hides both buttons until setTurn shows them again.
        SendData.onSendSkipTurn();
        btnBoLuot.setVisible(false);
        btnDanhBai.setVisible(false);
      }
    };
    // Placed left of 480 by bttBatDau's width plus 3, on the fire button's row, so bttBatDau must
    // exist before initOther runs.
    btnBoLuot
        .setPosition(480 - bttBatDau.getWidth() - 3, btnDanhBai.getY());
    btnBoLuot.setVisible(false);
    addActor(btnBoLuot);

    // The pot sits at the top row's height, 480 by 340, drawn at 0.7 alpha.
    moneyInpot = new MoneyInPot();
    addActor(moneyInpot);
    moneyInpot.setColor(1, 1, 1, 0.7f);
    moneyInpot.setPosition(480, 340);
  }

  @Override
  public void onFireCardFail() {

    super.onFireCardFail();
    // The parent hides skip when tableArrCard is empty. This line shows it regardless.
    btnBoLuot.setVisible(true);
  }

  @Override
  public void onFireCard(String nick, String turnName, int[] card, short att) {

    BaseInfo.gI().startchiabaiAudio();
    // Replaces the parent's handler without calling super. Recording the firer lets the parent's
    // setTurn treat the round as finished when the turn comes back to this nick.
    nickFire = nick;
    finishTurn = false;
    // Only card[0] is used. It moves to the row whose index is 3 minus the first value from
    // RTL.getCardInfo, so a value of 3 lands in row 0 and 0 lands in row 3. A value outside 0 to 3
    // moves the card nowhere.
    int c = card[0];
    for (int i = 0; i < tableArrCards.length; i++) {
      if (RTL.getCardInfo(c)[0] == 3 - i) {
        players[getPlayer(nick)].addToCardFromCard(players[getPlayer(nick)].cardHand,
            tableArrCards[i], c, false);
      }
    }

    players[getPlayer(nick)].setTurn(false);
    if (getPlayer(nick) != 0) {
      // Other seats show only a count. It is parsed back from the soBai label, lowered by one and
      // clamped at zero.
      int sobai = Integer.parseInt(players[getPlayer(nick)].soBai.getText().toString()) - 1;
      if (sobai < 0) {
        sobai = 0;
      }
      players[getPlayer(nick)].setSoBai(sobai);
    }
    // Goes through this class's setTurn, so the local player gets both buttons when turnName is
    // theirs.
    setTurn(turnName, null);
  }

  @Override
  public void setTurn(String nick, Message message) {

    super.setTurn(nick, message);
    // Unlike the parent, skip is shown here even when nothing is on the table.
    if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
      btnDanhBai.setVisible(true);
      btnBoLuot.setVisible(true);
    }
  }

  private boolean canFire() {

    // For each non-empty row, collects the id one below the first card when that card's second
    // RTL.getCardInfo value is above 1, and the id one above the last card when that card's value
    // is below 13. For example, a row [20, 21] whose values are 2 and 3 yields 19 and 22. The
    // method returns true if the local hand holds any collected id.
    ArrayList<Integer> listCanFire = new ArrayList<>();
    int i;
    for (i = 0; i < tableArrCards.length; i++) {
      if (tableArrCards[i].getArrCardAll().length > 0) {
        if (RTL.getCardInfo(tableArrCards[i].getArrCardAll()[0])[1] > 1) {
          listCanFire.add(tableArrCards[i].getArrCardAll()[0] - 1);
        }
        if (RTL.getCardInfo(tableArrCards[i].getArrCardAll()[tableArrCards[i].getArrCardAll().length - 1])[1]
            < 13) {
          listCanFire.add(
              tableArrCards[i].getArrCardAll()[tableArrCards[i].getArrCardAll().length - 1] + 1);
        }
      }
    }
    for (i = 0; i < listCanFire.size(); i++) {
      if (RTL.checkContains(players[0].cardHand.getArrCardAll(), listCanFire.get(i))) {
        return true;
      }
    }

    // Failing a neighbour match, any hand card whose second value is 6 also lets the hand play.
    for (i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
      if (RTL.getCardInfo(players[0].cardHand.getArrCardAll()[i])[1] == 6) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void onInfome(Message message) {

    // The message holds, in order: a hand-size byte, one byte per card, the turn nick and the turn
    // time int. Any read error is swallowed and keeps whatever was set before it.
    try {
      //init
      isStart = true;
      players[0].setPlaying(true);
      players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
      disableAllBtnTable();
      //my cards
      int sizeCardHand = message.reader().readByte();
      int[] cardHand = new int[sizeCardHand];
      for (int i = 0; i < sizeCardHand; i++) {
        cardHand[i] = message.reader().readByte();
      }

      players[0].setCardHand(cardHand, false, false, false);

      //turn name
      String turnName = message.reader().readUTF();
      int turnTime = message.reader().readInt();

      // Uses the int overload of setTurn, then sets both buttons directly by comparing the turn
      // nick with the local nick, ignoring case.
      setTurn(turnName, turnTime);

      if (turnName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
        btnDanhBai.setVisible(true);
        btnBoLuot.setVisible(true);
      } else {
        btnDanhBai.setVisible(false);
        btnBoLuot.setVisible(false);
      }

    } catch (Exception e) {

    }
  }

  @Override
  public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {

    super.InfoCardPlayerInTbl(message, turnName, time, numP);

    try {
      // The row data follows the fields that super.InfoCardPlayerInTbl reads from the same
      // message. It gives a row count, then for each row a card count and one byte per card,
      // filling tableArrCards from index 0.
      byte size = message.reader().readByte();
      for (byte i = 0; i < size; i++) {
        byte size2 = message.reader().readByte();
        int cards[] = new int[size2];
        for (byte j = 0; j < size2; j++) {
          cards[j] = message.reader().readByte();
        }
        tableArrCards[i].setArrCard(cards);
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void onPassFail(String nickName, byte cardId) {

    System.err.println("PEKWA-onPassFail - nick:   " + nickName + "   cardID: " + cardId);
    // When the local player's pass is rejected, skip is hidden and fire is shown. The card named
    // by cardId is chosen again in the hand.
    if (nickName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
      btnBoLuot.setVisible(false);
      btnDanhBai.setVisible(true);
      Card card = players[0].cardHand.getCardbyID(cardId);
      card.setChoose(true);
    }
  }
}
