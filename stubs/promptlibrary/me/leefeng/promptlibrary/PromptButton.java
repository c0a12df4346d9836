// Stand-in for PromptDialog (me.leefeng.promptlibrary): one button of a PromptDialog, its text, colours and listener.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor = 0xFF333333;
    private int focusBacColor = 0xFFE5E5E5;

    /** listener may be null: the button then only closes the dialog. */
    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() { return text; }

    public PromptButtonListener getListener() { return listener; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    /** Background shown while the button is pressed. */
    public int getFocusBacColor() { return focusBacColor; }

    public void setFocusBacColor(int focusBacColor) { this.focusBacColor = focusBacColor; }

    void click() {
        if (listener != null) listener.onClick(this);
    }
}
