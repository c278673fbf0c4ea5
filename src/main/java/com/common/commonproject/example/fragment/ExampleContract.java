/*
 * Empty view and presenter interfaces, grouped in one contract.
 */
package com.common.commonproject.example.fragment;

public interface ExampleContract {

    interface IView {
    }

    interface IPrenster {
    }
}
