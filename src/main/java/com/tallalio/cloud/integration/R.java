package com.tallalio.cloud.integration;

public final class R
{
  public static final class layout
  {
    public static final int empty_web_view = 2130903092;
  }

  public static final class id
  {
    public static final int web_view = 2131558553;
  }
}
