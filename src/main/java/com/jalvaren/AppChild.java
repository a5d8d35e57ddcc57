package com.jalvaren;

/**
 * A row of a junk group. Type 0 shows the package's icon and label, 1 and 2 an icon loaded from
 * the file, any other the default icon. Children start checked.
 */
public class AppChild {
    private final int type;
    private final AppDetail detail;
    /**
     * Starts checked, so a new row counts until the user unchecks it.
     */
    private boolean checked = true;

    /**
     * type is kept as given; values outside 0 to 2 get the default icon.
     */
    public AppChild(int type, AppDetail detail) {
        this.type = type;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public AppDetail getDetail() {
        return detail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
