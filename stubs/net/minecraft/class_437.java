// Stand-in for the game's screen: a title and the buttons that its init adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final class_2561 title;
    private final List<class_4185> buttons = new ArrayList<>();
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /**
     * Only stores the client and size, clears the buttons and calls method_25426; the game's
     * screen also sets up its text renderer.
     */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected class_4185 method_37063(class_4185 button) {
        buttons.add(button);
        return button;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<class_4185> getButtons() {
        return buttons;
    }
}
