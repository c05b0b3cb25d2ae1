/*
 * Holds a saved image's name, file path and completed flag; the constructor routes each value
 * through its setter, and name and path have getters.
 */
package com.welrotec.coloring.region;

public class SavedImage {

    private String name;
    private boolean completed;
    private String path;

    public SavedImage(final String name, final String path, final boolean completed) {
        setName(name);
        setPath(path);
        setCompleted(completed);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCompleted(final boolean completed) {
        this.completed = completed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

}
