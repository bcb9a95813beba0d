package aima.myapplication.com.carbaobiao.utils;

interface MarkerInterface {}
