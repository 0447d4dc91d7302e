/*
 * Department and job-type lookups. deptLists is a flat list of DeptBean entries linked by parentId
 * to id; the level filter picks top departments, and a chosen name is turned into child names or
 * an id by the methods below. typeOfWorkEntities maps job names to ids and values in the same way.
 * Each lookup returns an empty list, array or string when its source list is null.
 */
package com.telrenix.szwb.education.entity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class UserWorkInfoBean extends BaseBean {
    public ArrayList<DeptBean> deptLists;
    public String titleFirstDept;
    public String titleSecondDept;
    public ArrayList<WorkEntitiesBean> typeOfWorkEntities;

    public ArrayList<DeptBean> getFirstLevel(){
        ArrayList<DeptBean> list = new ArrayList<>();
        if(deptLists != null){
            for(DeptBean deptBean : deptLists){
                if(deptBean.level == 1){
                    list.add(deptBean);
                }
            }
        }
        return list;
    }
    /**
     * Applies the same level-1 filter as getFirstLevel, then copies names into an array in list
     * order; zero matches yield a zero-length array.
     */
    public String[] getFirstLevelName(){
        ArrayList<DeptBean> list = new ArrayList<>();
        String[] str;
        if(deptLists != null){
            for(DeptBean deptBean : deptLists){
                if(deptBean.level == 1){
                    list.add(deptBean);
                }
            }
        }
        str = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            str[i] = list.get(i).name;
        }
        return str;
    }
    /**
     * 根据父类名称返回子类名称
     * @param fatherName 父类名称
     * @return 子类名称
     */
    public String[] getSecondLevel(String fatherName){
        ArrayList<DeptBean> list = new ArrayList<>();
        String[] str;
        // id starts empty so that TextUtils.isEmpty below skips the child scan when no department
        // has fatherName.
        String id = "";
        if(deptLists != null){
            for(DeptBean deptBean : deptLists){
                // There is no break here, so with duplicate names the last match's id wins, unlike
                // in getDeptId.
                if(deptBean.name.equals(fatherName)){
                    id = deptBean.id;
                }
            }
            if(!TextUtils.isEmpty(id)){
                for(DeptBean bean : deptLists){
                    // Example: with {id "1", name "A"} and {id "5", name "B", parentId "1"},
                    // getSecondLevel("A") returns {"B"}.
                    if(bean.parentId.equals(id)){
                        list.add(bean);
                    }
                }
            }
        }
        str = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            str[i] = list.get(i).name;
        }
        return str;
    }

    /**
     * 根据名称返回id
     */
    public String getDeptId(String name){
        String id = "";
        if(deptLists != null){
            for(DeptBean deptBean : deptLists){
                if(deptBean.name.equals(name)){
                    id = deptBean.id;
                    // Stops at the first department with this name and returns its id, or "" when
                    // none matches.
                    break;
                }
            }
        }
        return id;
    }

    public String[] getWrokName(){
        // The array length is 0 when typeOfWorkEntities is null, so callers always get an array.
        String[] workName = new String[typeOfWorkEntities == null ? 0 : typeOfWorkEntities.size()];
        if(typeOfWorkEntities != null){
            for(int i=0;i<typeOfWorkEntities.size();i++){
                workName[i] = typeOfWorkEntities.get(i).name;
                // Logs each entry's id at info level under the tag getWrokName.
                Log.i("getWrokName","ID:"+typeOfWorkEntities.get(i).id);
            }
        }
        return workName;
    }
    public String getWorkValue(String name){
        String value = "";
        if(typeOfWorkEntities != null){
            for(int i=0;i<typeOfWorkEntities.size();i++){
                if(typeOfWorkEntities.get(i).name.equals(name)){
                    value = typeOfWorkEntities.get(i).value;
                    break;
                }
            }
        }
        return value;
    }
    public String getWorkId(String name){
        String id = "";
        if(typeOfWorkEntities != null){
            for(int i=0;i<typeOfWorkEntities.size();i++){
                if(typeOfWorkEntities.get(i).name.equals(name)){
                    id = typeOfWorkEntities.get(i).id;
                    break;
                }
            }
        }
        return id;
    }
    /**
     * Despite the parameter name, this matches against each entry's value, not its id, so it
     * inverts getWorkValue: a value of "1" maps back to its entry's name.
     */
    public String getWorkName(String id){
        String name = "";
        if(typeOfWorkEntities != null){
            for(int i=0;i<typeOfWorkEntities.size();i++){
                if(typeOfWorkEntities.get(i).value.equals(id)){
                    name = typeOfWorkEntities.get(i).name;
                    break;
                }
            }
        }
        return name;
    }
}
