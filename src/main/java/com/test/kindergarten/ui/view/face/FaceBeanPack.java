/*
 * Groups the faces shown together on one grid page.
 */
package com.test.kindergarten.ui.view.face;

import java.util.ArrayList;

public class FaceBeanPack{
    public ArrayList<FaceBean> gridList;
}
