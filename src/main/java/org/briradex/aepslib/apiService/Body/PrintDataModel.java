package org.briradex.aepslib.apiService.Body;

/**
 * One printed receipt row: a label and its value.
 */
public class PrintDataModel {

    private final String title;
    private final String value;

    public PrintDataModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
