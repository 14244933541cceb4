/*
 * Constants for the server base addresses, web page addresses built on the H5 base, and a local
 * path on external storage that ends in a file separator.
 */
package com.solvano.common.res.api;

import android.os.Environment;

import java.io.File;

public interface AppURLService {

    //api version 2
    String BASE_URL = "https://apiv2.service.example/";//官网地址

    //v2 搜索Base地址
    String BASE_SEARCH_URL = "https://cloud.service.example/api/search/";//官网地址

    String BASE_H5_URL = "https://apiv2.service.example/";

    String USER_AGREEMENT = BASE_H5_URL + "view/agreement/register.html";

    String USER_CREDIT = BASE_H5_URL + "view/active/credit-rules.html";

    /**
     * Resolved once, when the interface is first initialised, from the external storage directory
     * at that moment.
     */
    String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
