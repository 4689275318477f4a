/*
 * Runs a four-seat Pusoy Dos table on top of HasMasterStage. Server callbacks deal hands, show
 * fired cards and move turns, while the fire and skip buttons send the local player's moves.
 * tableArrCard holds the cards currently on the table and nickFire names who fired them. setTurn
 * and onFinishTurn clear both rows and tableArrCard when a round ends. Skip is offered only while
 * tableArrCard has cards, and the buttons are made in initOther, which addButton calls after
 * super.addButton.
 */
package com.valtavik.kingcards.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.valtavik.kingcards.clientserver.SendData;
import com.valtavik.kingcards.manager.ResourceManager;
import com.valtavik.kingcards.network.Message;
import com.valtavik.kingcards.objects.ArrayCard;
import com.valtavik.kingcards.objects.Card;
import com.valtavik.kingcards.player.PusoyDosPlayer;
import com.valtavik.kingcards.screen.MainScreen;
import com.valtavik.kingcards.stagegame.base.HasMasterStage;
import com.valtavik.kingcards.statics.BaseInfo;
import com.valtavik.kingcards.statics.ConstantString;
import com.valtavik.kingcards.utils.MyButton;
import com.valtavik.kingcards.utils.PokerCard;
import com.valtavik.kingcards.utils.TLMNChooseCard;

public class PusoyDosStage extends HasMasterStage {
  /**
   * Package-visible so PekwaStage can assign both buttons in its own initOther.
   */
  MyButton btnBoLuot;
  MyButton btnDanhBai;

  public PusoyDosStage(MainScreen mainManager) {

    super(mainManager);
  }

  @Override
  protected void initCardTable() {

    super.initCardTable();
    // Row 1 sits at y 270 and row 2 at y 220. Row 2 receives the fired cards when onInfome
    // restores a table. tableArrCard starts null, meaning nothing is on the table.
    tableArrCard1 = new ArrayCard(0, 320, true, 13, false, false, screen.game);
    tableArrCard1.setPosition(480 - Card._W() * ArrayCard.sizeCardSmall / 2 - 15, 270);

    tableArrCard2 = new ArrayCard(0, 320, true, 13, false, false, screen.game);
    tableArrCard = null;
    tableArrCard2.setPosition(480 - Card._W() * ArrayCard.sizeCardSmall / 2 - 15, 220);

    addActor(tableArrCard1);
    addActor(tableArrCard2);
    tableArrCard1.setAllMo(true);
    tableArrCard2.setAllMo(false);
  }

  @Override
  public void initPlayer() {

    super.initPlayer();
    // Replaces any seats made by super.initPlayer with four PusoyDosPlayer seats.
    nUsers = 4;
    initPos();
    players = new PusoyDosPlayer[nUsers];
    for (int i = 0; i < nUsers; i++) {
      players[i] = new PusoyDosPlayer(i, this);
      addActor(players[i]);
    }
  }

  @Override
  public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {

    super.startTableOk(cardHand, msg, nickPlay);
    if (tableArrCard1 != null) {
      tableArrCard1.removeAllCard();
    }
    if (tableArrCard2 != null) {
      tableArrCard2.removeAllCard();
    }
    tableArrCard = null;

    players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
    players[0].setCardHand(cardHand, true, false, false);
    // The hand is dealt in place, then the seat jumps to xCenter and slides back to its seat over
    // 0.5 seconds.
    players[0].setPosition(xCenter, posPlayer[0].y);
    players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));

    int POS = -1;

    // The message may name one player. An empty name or a failed read keeps POS at -1.
    try {
      String Nick = msg.reader().readUTF();
      if (!Nick.equals("")) {
        POS = getPlayer(Nick);
      }
    } catch (Exception ignored) {
    }

    // If the named player is the local one, every other playing seat shows one card fewer than the
    // local hand. Otherwise the named seat shows one more and the rest match. For example, a
    // 13-card local hand with POS 2 shows 14 cards on seat 2 and 13 on seats 1 and 3. With POS -1
    // every seat matches the local hand.
    for (int i = 1; i < players.length; i++) {
      if (players[i].isPlaying()) {
        if (POS == 0) {
          addCardHandOtherPlayer(cardHand.length - 1, i);
        } else {
          if (i == POS) {
            addCardHandOtherPlayer(cardHand.length + 1, i);
          } else {
            addCardHandOtherPlayer(cardHand.length, i);
          }
        }
      }
    }
  }

  @Override
  protected void addButton() {

    super.addButton();
    // initOther reads bttBatDau's width, so it runs after super.addButton.
    initOther();
  }

  @Override
  protected void initOther() {

    btnDanhBai = new MyButton(ResourceManager.shared().atlasKingCards.findRegion("button_ingame"),
        ConstantString.DANHBAI, ResourceManager.shared().font, Color.WHITE) {
      @Override
      public void precessClicked() {

        int[] card = players[0].cardHand.getArrCardChoose();
        // A null selection shows a toast. Any other selection is sent as is and both buttons hide
        // until the next turn.
        if (card == null) {
          screen.toast.showToast(ConstantString.chuaChonBai);
        } else {
          SendData.onFireCardTL(card);
          btnDanhBai.setVisible(false);
          btnBoLuot.setVisible(false);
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

        SendData.onSendSkipTurn();
        btnBoLuot.setVisible(false);
        btnDanhBai.setVisible(false);
      }
    };
    // Placed left of 480 by bttBatDau's width plus 3, on the same row as the fire button.
    btnBoLuot
        .setPosition(480 - bttBatDau.getWidth() - 3, btnDanhBai.getY());
    btnBoLuot.setVisible(false);
    addActor(btnBoLuot);
  }

  @Override
  public void setTurn(String nick, Message message) {
    super.setTurn(nick, message);
    try {
      if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
        btnDanhBai.setVisible(true);

        // Skip is offered only when tableArrCard holds cards. On an empty or null table the local
        // player must fire.
        if (tableArrCard != null) {
          if (tableArrCard.length > 0) {
            btnBoLuot.setVisible(true);
          } else {
            btnBoLuot.setVisible(false);
          }
        } else {
          btnBoLuot.setVisible(false);
        }

      } else {
        btnDanhBai.setVisible(false);
        btnBoLuot.setVisible(false);
      }
      players[getPlayer(nick)].cardHand.setAllMo(false);
      turnName = nick;
      // When the turn comes back to the nick that fired last, the round is treated as finished:
      // both rows and tableArrCard are cleared, skip is hidden and every hand gets
      // setAllMo(false). This check compares case-sensitively, unlike the local-nick check above.
      if (turnName.equals(nickFire)) {
        finishTurn = true;
        if (tableArrCard1 != null) {
          tableArrCard1.setArrCard(new int[0], false, false, false);
        }
        if (tableArrCard2 != null) {
          tableArrCard2.setArrCard(new int[0], false, false, false);
        }
        tableArrCard = null;
        btnBoLuot.setVisible(false);
        for (int i = 0; i < players.length; i++) {
          players[i].cardHand.setAllMo(false);
        }
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onStartForView(String[] playingName) {

    super.onStartForView(playingName);

    if (tableArrCard1 != null) {
      tableArrCard1.removeAllCard();
    }
    if (tableArrCard2 != null) {
      tableArrCard2.removeAllCard();
    }
    tableArrCard = null;
    for (int i = 1; i < players.length; i++) {
      if (players[i].isPlaying()) {
        // Viewers see 13 cards on every other playing seat.
        addCardHandOtherPlayer(13, i);
      }
    }
  }

  @Override
  public void onFireCard(String nick, String turnName, int[] card, short att) {
    // Captured before super.onFireCard runs, so it holds the table as it was before this play.
    int[] beforecard = tableArrCard2.getArrCardAll();
    super.onFireCard(nick, turnName, card, att);
    if (players[0].cardHand.getArrCardChoose() != null) {
      // If the local selection is not the set just fired, the hand is laid out again with
      // reAddAllCard.
      if (!TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), card)) {
        players[0].cardHand.reAddAllCard();
      }
    }

    // Sound is picked only when something was on the table, with the branches tried in order. For
    // example, a previous type-4 play of 5 or 6 cards plays start2Audio when none of the earlier
    // branches match, and 7 or more cards play start8Audio.
    if (beforecard.length != 0) {
      if ((TLMNChooseCard.getTypeOfListCardFire(card) == 1) && (TLMNChooseCard
          .getTypeOfListCardFire(beforecard) != 1)) {
        BaseInfo.gI().start3Audio();
      } else if ((TLMNChooseCard.getTypeOfListCardFire(card) == 10) && (TLMNChooseCard
          .getTypeOfListCardFire(beforecard) != 10)) {
        BaseInfo.gI().start3Audio();
      } else if (PokerCard.getTypeOfCardsPoker(beforecard) == 6) {
        BaseInfo.gI().start7Audio();
      } else if (PokerCard.getTypeOfCardsPoker(card) == 7) {
        BaseInfo.gI().start8Audio();
      } else {
        switch (TLMNChooseCard.getTypeOfListCardFire(beforecard)) {
          case 1:
          case 10:
            BaseInfo.gI().start1Audio();
            break;
          case 4:
            if (beforecard.length >= 7) {
              BaseInfo.gI().start8Audio();
            } else if (beforecard.length >= 5) {
              BaseInfo.gI().start2Audio();
            }
            break;
        }

      }
    }
  }

  @Override
  public void resetData() {

    super.resetData();
    if (tableArrCard1 != null) {
      tableArrCard1.removeAllCard();
    }
    if (tableArrCard2 != null) {
      tableArrCard2.removeAllCard();
    }
    tableArrCard = null;
    // Moves the local seat to xCenter, the same x that startTableOk slides from.
    players[0].setX(xCenter);
    btnDanhBai.setVisible(false);
    btnBoLuot.setVisible(false);
  }

  @Override
  public void onNickSkip(String nick, String turnname, Message msg) {

    super.onNickSkip(nick, turnname, msg);
    BaseInfo.gI().start4Audio();
    // The skipper's cards get setAllMo(true) before setTurn runs. setTurn then resets the new turn
    // holder's hand, and every hand if the round closes.
    players[getPlayer(nick)].cardHand.setAllMo(true);
    setTurn(turnname, null);
  }

  @Override
  public void onFinishGame(Message message) {

    super.onFinishGame(message);
    btnDanhBai.setVisible(false);
    btnBoLuot.setVisible(false);
  }

  @Override
  public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {

    super.InfoCardPlayerInTbl(message, turnName, time, numP);

    try {

      // Read after super's fields. For each of numP players the message gives a nick and a
      // card-count byte. The hand is filled with that many copies of 52, so only the count is
      // taken, and soBai shows it. A read error is swallowed and skips setTurn.
      String[] playingName = new String[numP];
      for (int i = 0; i < numP; i++) {
        playingName[i] = message.reader().readUTF();
        players[getPlayer(playingName[i])].setPlaying(true);
        byte numCard = message.reader().readByte();
        int[] temp = new int[numCard];
        for (int j = 0; j < temp.length; j++) {
          temp[j] = 52;
        }
        players[getPlayer(playingName[i])].cardHand.setArrCard(temp, false, true, false);
        players[getPlayer(playingName[i])].soBai.setVisible(true);
        players[getPlayer(playingName[i])].setSoBai(numCard);
      }

      setTurn(turnName, time);
    } catch (Exception e) {

    }
  }

  @Override
  public void onFireCardFail() {

    super.onFireCardFail();
    btnDanhBai.setVisible(true);
    btnBoLuot.setVisible(true);
    // Fire is offered again, but skip only if tableArrCard holds cards.
    if (tableArrCard != null) {
      if (tableArrCard.length <= 0) {
        btnBoLuot.setVisible(false);
      }
    } else {
      btnBoLuot.setVisible(false);
    }
  }

  @Override
  public void onInfome(Message message) {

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
      //num card fire
      int sizeCardFire = message.reader().readByte();
      //card fire
      int[] cardFire;
      // With a fired count of zero, tableArrCard and row 2 keep their previous contents.
      if (sizeCardFire > 0) {
        cardFire = new int[sizeCardFire];
        for (int i = 0; i < sizeCardFire; i++) {
          cardFire[i] = message.reader().readByte();
        }
        tableArrCard = cardFire;
        if (tableArrCard2 != null) {
          tableArrCard2.setArrCard(cardFire);
        }
      }
      //turn name
      String turnName = message.reader().readUTF();
      int turnTime = message.reader().readInt();
      //name fire
      nickFire = message.reader().readUTF();

      setTurn(turnName, turnTime);

      if (turnName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
        btnDanhBai.setVisible(true);
        if (tableArrCard != null) {
          if (tableArrCard.length > 0) {
            btnBoLuot.setVisible(true);
          } else {
            btnBoLuot.setVisible(false);
          }
        } else {
          btnBoLuot.setVisible(false);
        }

      } else {
        btnDanhBai.setVisible(false);
        btnBoLuot.setVisible(false);
      }

    } catch (Exception e) {

    }
  }

  @Override
  public void onFinishTurn() {

    super.onFinishTurn();
    // Clears the table the same way setTurn does when the turn returns to the last firer.
    finishTurn = true;
    if (tableArrCard1 != null) {
      tableArrCard1.setArrCard(new int[0], false, false, false);
    }
    if (tableArrCard2 != null) {
      tableArrCard2.setArrCard(new int[0], false, false, false);
    }
    tableArrCard = null;
    btnBoLuot.setVisible(false);
    for (int i = 0; i < players.length; i++) {
      players[i].cardHand.setAllMo(false);
    }
  }

}
