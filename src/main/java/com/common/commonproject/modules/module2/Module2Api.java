package com.common.commonproject.modules.module2;

public class Module2Api {
}
