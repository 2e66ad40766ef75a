package dictionary.caliberapps.model;

import java.util.ArrayList;

/**
 * The English words of a query and their Ids, in the same order.
 */
public class WordDetailVo {

    private ArrayList<String> name = new ArrayList<String>();
    private ArrayList<String> ids = new ArrayList<String>();

    public ArrayList<String> getName() {
        return name;
    }

    public ArrayList<String> getIds() {
        return ids;
    }
}
