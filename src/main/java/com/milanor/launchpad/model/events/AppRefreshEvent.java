package com.milanor.launchpad.model.events;

public class AppRefreshEvent {
}
