package com.jallevia.launcher.mode;

/**
 * The launcher's items as loaded for a preview; this launcher's previews load none.
 */
public class BgDataModel {
}
