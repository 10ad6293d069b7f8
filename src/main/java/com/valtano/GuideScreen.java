/*
 * Help screen listing usage text, with empty strings acting as blank spacer lines, and a
 * GuideBanner drawing the heading above it. The text area starts at y 59 and is inset 5 pixels on
 * each side. The close soft key, code 0, selects a "hello" item in the owning container when one
 * exists and then removes this screen by its own title.
 */
package com.valtano;

import unnamed.BaseScreen;
import unnamed.Container;
import unnamed.Widget;

public final class GuideScreen extends BaseScreen {
    private Widget advert;

    public GuideScreen(Container owner) {
        super("Hướng dẫn", owner);

        setSoftKey(0, "Đóng", true);

        showTextBox("Hướng dẫn", app.boldFont, 0, 1);
        showTextBox("", app.font, 0, 1);
        showTextBox("Nhập câu tiếng Anh cần dịch sau đó chọn mục Dịch, chờ một lát để nhận kết quả về", app.font, 0, 1);
        showTextBox("", app.font, 0, 1);
        showTextBox("Cảm ơn bạn đã sử dụng sản phẩm của Sample Studio", app.font, 0, 1);
        
        textBox.setBounds(5, 59, app.theme.getWidth() - 10,
            app.theme.getContentHeight() - 10);

        advert = new GuideBanner(this, "adv", 10002);
        advert.show();

        addItem(advert);

    }

    public void onStateChanged(boolean state, int status) {

    }

    public boolean handleKey(int keyCode) {
        // Codes -3 and -4 are swallowed; all other codes go to the base class.
        if (keyCode != -3 && keyCode != -4) {
            return super.handleKey(keyCode);
        } else {
            return true;
        }
    }

    public void onKey(int keyCode) {
        switch (keyCode) {

            // Selects the "hello" screen if present, then closes this one.
            case 0:
                if (options.findItem("hello") != null)
                    options.select(options.findItem("hello"));
                options.removeItem(getTitle());
            break;
        }
    }

    public void onPause() {}
    public void onResume() {}

}
