package com.torlarex.ui.singapore.app;

public final class R {

  private R() {}
}
