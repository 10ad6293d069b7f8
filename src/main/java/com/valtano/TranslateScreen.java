/*
 * Main screen of the translator: a caption banner at the top, a one-line edit field at y 49 and a
 * text area beneath it for results. Soft keys land in onKey. Translate shows a busy overlay and
 * passes the field text to a TranslationFetcher, whose outcome arrives in onResult and is rendered
 * line by line. Other keys open the about or guide screen in the owning container, open InputBox's
 * full-screen editor, start a one-time update check, or ask before exiting.
 */
package com.valtano;

import java.util.Vector;

import unnamed.ChatMidlet;
import unnamed.BaseScreen;
import unnamed.Container;
import unnamed.EditField;
import unnamed.Widget;

public final class TranslateScreen extends BaseScreen
    implements TranslationCallback {
    
    public TranslateScreen(Container owner) {
        super("Dịch A-V", owner);

        advert = new TemplateAdvert(this, "adv", 10002);
        advert.show();

        addItem(advert);

        // Each soft key's code comes back to onKey as keyCode, so these numbers must match the
        // case labels there.
        setSoftKey(12, "Full", false);
        setSoftKey(5, "Dịch", false);
        setSoftKey(11, "Giới thiệu", false);
        setSoftKey(15, "Hướng dẫn", false);
        setSoftKey(10, "Cập nhật", false);
        setSoftKey(1, "Thoát", false);

        
        input = new EditField("");
        input.setTheme(theme);
        input.setBounds(0, 49, theme.getWidth(), 30);
        input.setText("");

        input.show();

        addItem(input);

        // The centre key comes after the field, so fire reaches an open symbol strip first.
        setSoftKey(5, "Dịch", 2, null);
      
        showTextBox("", app.font, 0,0);
        // The result area starts directly under the edit field and is shorter by the field's
        // height, so together they fill the content height.
        textBox.setBounds(0, 49 + input.getHeight(),theme.getWidth(),theme.getContentHeight() - input.getHeight()); 
        // The fetcher keeps this screen as its callback; it is created once and reused for every
        // request.
        fetcher = new TranslationFetcher(this);
    }

    
    
    public void onStateChanged(boolean status, int currentStatus) {
        switch (currentStatus) {

            case 0:

                // When true, the centre and right menus are emptied and rebuilt with translate and
                // a hide key, code 3. When false, layout 3 is reset and translate is paired with a
                // delete key, code 4.
                if (status) {
                    if (centerKey != null)
                        centerKey.clearItems();

                    if (rightKey != null)
                        rightKey.clearItems();

                    setSoftKey(5, "Dịch", 2, null);

                    setSoftKey(3, "Ẩn", 1, null);

                } else {
                    resetLayout(3);
                    

                    if (centerKey != null)
                        centerKey.clearItems();

                    setSoftKey(5, "Dịch", 2, null);
                    
                    setSoftKey(4, "Xóa", true);

                }

            break;
        }
    }


    public void onKey(int keyCode) {
        switch (keyCode) {
            
            case 4:
                // Delete forwards key code -8 to the base class, in the same way that code 0
                // forwards -5 below.
                super.handleKey(-8);
            break;
            
            case 3:
                leftKey.setOpen(false);
            break;
            case 5:
                // Shows a busy overlay and then starts the request, whose result takes the
                // overlay down. If a request is already running, the fetch is dropped but the
                // overlay is still added.
                addItem(new ConnectTask(this, 1,
                                            this,
                "Đang kết nối...", true));
                fetcher.fetch(input.getText());
            break;
            
            case 0:
                super.handleKey(-5); 
            break;

            case 1:
                addItem(new ExitConfirmTask(this, 1,
                                                        this,
                        "Bạn có thực sự muốn thoát?", "Có", "Không"));
            break;

            case 10:
                // trigger for check update request 
                if (!app.autoStart) {
                    app.startVersionCheck();
                    addItem(new UpdateCheckTask(this, 1012,
                                                this,
                            "Đang kiểm tra phiên bản mới...", true));
                    app.autoStart = true;
                }

            break;

            case 11:
                // The about and guide screens are added to the owning container, not to this
                // screen, and selected there; each removes itself on close.
                AboutScreen aboutscreen = new AboutScreen(options);
                options.addItem(aboutscreen);
                options.select(aboutscreen);
            break;

            // Opens the full-screen editor seeded with the field text; its OK command writes back
            // through setInputText.
            case 12:
                ((InputBox) app).showInput(input.getText());

               
            break;

            case 15:
                GuideScreen guidescreen = new GuideScreen(options);
                options.addItem(guidescreen);
                options.select(guidescreen);
            break;
        }
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void onPause() {
        // Pausing removes every item from the owning container, including this screen.
        options.items.removeAllElements();
    }

    public void onResume() {
        if (leftKey != null)
            leftKey.setOpen(false);
    }

    public boolean handleKey(int keyCode) {
        return super.handleKey(keyCode);
    }

    public void update(long elapsedMillis) {
        super.update(elapsedMillis);
    }

    /**
     * Runs on the fetcher's thread after each request. Status 0 carries a Vector of lines, each
     * starting with one marker character that is dropped. A 'b' marker shows the rest in bold, any
     * other marker in the normal font, and empty lines are skipped. A bold line at any index but 0
     * gets a blank line before it, so "bAb", "xCd", "bEf" give Ab bold, Cd, a blank line, then Ef
     * bold. Status 2 shows a could-not-translate message; any other status shows a network error.
     */
    public void onResult(int status, Object data) {
        textBox.clearLines();
        refresh();
        
        if (status == 0) {
            Vector texts = (Vector)data;
            
            for (int i = 0; i < texts.size(); i++) {
                String message = (String)texts.elementAt(i);
                
                if (message.length() > 0) {
                    if (message.charAt(0) == 'b') { // bold
                        if (i > 0) {
                            showTextBox("", app.boldFont, 0,0);
                        }
                        
                        showTextBox(message.substring(1), app.boldFont, 0,0);
                    } else {
                        showTextBox(message.substring(1), app.font, 0,0);
                    }
                }
            }
        } else if (status == 2) {
            showTextBox("Không dịch được!", app.font, 0,0);
        } else {
            showTextBox("Mạng bị lỗi!", app.font, 0,0);
        }
    }

    /**
     * Lets ExitConfirmTask reach the application object.
     */
    static ChatMidlet getApp(TranslateScreen screen) {
        return screen.app;
    }
    
    private EditField input;
    private Widget advert;

    private TranslationFetcher fetcher;
}
