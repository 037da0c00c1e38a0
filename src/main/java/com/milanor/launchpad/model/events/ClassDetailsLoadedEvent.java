package com.milanor.launchpad.model.events;

import com.milanor.launchpad.model.classes.Class;
import com.milanor.launchpad.model.classes.ClassesDetailsResponse;

public class ClassDetailsLoadedEvent {
    private final Class classModel;
    private final ClassesDetailsResponse response;

    public ClassDetailsLoadedEvent(Class classModel, ClassesDetailsResponse response) {
        this.classModel = classModel;
        this.response = response;
    }

    public Class getClassModel() {
        return classModel;
    }

    public ClassesDetailsResponse getResponse() {
        return response;
    }
}
