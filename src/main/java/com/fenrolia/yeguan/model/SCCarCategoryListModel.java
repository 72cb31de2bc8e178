/*
 * Fixes BaseResponseModel's type parameter to a list of SCCarCategoryModel and adds nothing else.
 */
package com.fenrolia.yeguan.model;

import java.util.List;

public class SCCarCategoryListModel extends BaseResponseModel<List<SCCarCategoryModel>> {
}
