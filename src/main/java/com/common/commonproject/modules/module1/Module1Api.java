package com.common.commonproject.modules.module1;

public class Module1Api {
}
