package com.milanor.launchpad.model.events;

public class RenameEvent {
    private final String name;

    public RenameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
