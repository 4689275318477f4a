/*
 * The platform bridge that MainGame receives in its constructor. Shared game code uses it to ask
 * the host to exit, sign in, take payments, send SMS, call, share, check the network and pick
 * dates.
 */
package com.valtavik.kingcards;

public interface UI {
    public void exitGame();

    public void initGCM();
    public void loginFaceBook();
    public void loginGoogle();
    public String getImei();

    public void onShowInAppPurchase();

    public void purchaseItem(String id);

    public void onPayment(String url);

    public void onSendSMS(String port, String command);

    public void onCallPhone(String phone);

    public void shareFaceBook(String message);

    public boolean onCheckNetwork();

    public void onShowDatePicker(String date);

    public String onHideDatePicker();
}
