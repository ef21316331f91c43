package com.jj.o5wang.home

import androidx.fragment.app.Fragment
import com.jj.o5wang.http.ClassResp

/**
 * A home page of MainActivity's pager that shows the organization's classes: MainActivity hands it
 * the classes again (classResp) and has it rebuild (reInit) when they are fetched anew.
 */
open class HomeFragment : Fragment() {

    protected var classResp: ClassResp? = null

    fun classResp(resp: ClassResp) {
        classResp = resp
    }

    open fun reInit() {
    }
}
