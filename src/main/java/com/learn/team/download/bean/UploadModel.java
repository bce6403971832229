/*
 * Upload payload whose list starts as an empty ArrayList, so a newly built instance has a non-null
 * list.
 */
package com.learn.team.download.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadModel {
    public List<String> list=new ArrayList<>();
    public String userid;
    public String fromtype;
    public String usertype;

}
