/*
 * Each list entry maps category names to arrays of job names, and getCampus returns that list
 * itself.
 */
package com.selrono.app.dating.model;

import java.util.HashMap;
import java.util.List;

/**
 * The occupation data file: {"campus":[{"category":["job", ...]}, ...]}.
 */
public class UniversityModel {
    private List<HashMap<String, String[]>> campus;

    public List<HashMap<String, String[]>> getCampus() {
        return campus;
    }
}
