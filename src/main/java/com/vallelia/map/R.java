package com.vallelia.map;

public final class R {


  private R() {
    // Private constructor.
  }

}
