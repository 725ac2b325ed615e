/*
 * Holds one sport mode as a value object: its id, name and two image resource ids are fixed at
 * construction, and only the checked flag can change afterward. Serializable lets whole instances
 * go into an Intent or Bundle extra.
 */
package com.vallelia.veryfitpro.module.device.more;

import java.io.Serializable;

/**
 * A sport mode the watch can show: its type, name, icons, and whether it is shown.
 */
public class SportModelData implements Serializable {

    private final int id;
    private final String name;
    private final int selImageId;
    private final int unselImageId;
    /**
     * The only mutable field; setIsChecked changes it in place, so every holder of this same
     * instance sees the new value.
     */
    private boolean checked;

    public SportModelData(int id, String name, int selImageId, int unselImageId, boolean checked) {
        this.id = id;
        this.name = name;
        this.selImageId = selImageId;
        this.unselImageId = unselImageId;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelImageId() {
        return selImageId;
    }

    public int getUnselImageId() {
        return unselImageId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
