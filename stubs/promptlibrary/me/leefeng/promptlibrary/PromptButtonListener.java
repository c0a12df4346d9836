// Stand-in for PromptDialog (me.leefeng.promptlibrary): what a PromptButton calls when it is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
