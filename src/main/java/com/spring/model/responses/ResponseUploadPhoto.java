/*
 * Describes an uploaded photo: an integer id, two URL strings and a status string.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;

public class ResponseUploadPhoto extends ModelType {

    /**
     * The fields start with capital letters while the accessors use the usual getX and setX names.
     * Id is 0 until set.
     */
    private int Id;
    private String Url;
    private String OriginalUrl;
    private String Status;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getOriginalUrl() {
        return OriginalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        OriginalUrl = originalUrl;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
