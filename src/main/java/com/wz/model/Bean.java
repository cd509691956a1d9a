package com.wz.model;

public class Bean {
}
