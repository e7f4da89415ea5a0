/*
 * A mutable holder for one note's title, body, source and time, all strings; each setter stores
 * its value unchanged, nothing is parsed or checked, and a field never set reads as null.
 */
package com.dradetix.sagarika.Model;

public class NotificationModel {

    private String notesTitle, notes, source, noteDateTime;

    public String getNotesTitle() {
        return notesTitle;
    }

    public void setNotesTitle(String notesTitle) {
        this.notesTitle = notesTitle;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNoteDateTime() {
        return noteDateTime;
    }

    public void setNoteDateTime(String noteDateTime) {
        this.noteDateTime = noteDateTime;
    }
}
