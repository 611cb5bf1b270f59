package com.daldenor.selectlibrary.widget;

/**
 * What a tabbed place selector does when an entry of its list is tapped: it records the tapped
 * entry, loads the next level for a path of names, or ends the selection on the last level.
 */
public interface TabController {
    /** The id of the place just tapped. */
    void chooseSelectId(int chooseId);

    /** The name of the place just tapped. */
    void getChooseName(String name);

    /** The names chosen so far, joined by commas. */
    String getPath();

    /** Loads the level below the places named by path. */
    void requestData(String path);

    /** The id of the place tapped on the last level. */
    void getLastchooseSelectId(int id);

    /** Ends the selection with the id of the last place. */
    void finishSelect(String id);

    /** The name of the place tapped on the last level. */
    void getLastChooseName(String name);
}
