// Stand-in for the FancyAlertDialog library, which no registry here serves: only what the app calls.
package com.shashank.sony.fancydialoglib;

public enum Icon { Visible }
