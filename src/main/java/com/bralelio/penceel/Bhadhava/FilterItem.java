/*
 * Immutable value pairing a display title with a FilterTools filter type, an integer degree and
 * the integer passed as filterImg; nothing checks or changes these values after construction.
 */
package com.bralelio.penceel.Bhadhava;

import com.bralelio.penceel.FilterTools;

public class FilterItem {

    private FilterTools.FilterType type;
    private int degree;
    private int FilterfileRaw;

    private String title;
    /**
     * Argument order differs from field order: title comes first here.
     */
    public FilterItem(String title, FilterTools.FilterType t,int degree,int filterImg){
        this.type = t;
        this.degree = degree;
        this.title  = title;
        FilterfileRaw = filterImg;
    }

    public String getTitle() {
        return title;
    }

    public int getDegree() {
        return degree;
    }

    public int getFilterfileRaw() { return FilterfileRaw; }

    public FilterTools.FilterType getType() {
        return type;
    }
}
