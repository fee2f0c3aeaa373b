package com.welrovan.toolboxlib;

/**
 * An Application that adds views of its own to the toolbox, told when the toolbox opens.
 */
public interface ToolboxWrapCallback {
    void addToolboxView();
}
