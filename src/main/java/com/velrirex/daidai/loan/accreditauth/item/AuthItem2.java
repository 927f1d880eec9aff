package com.velrirex.daidai.loan.accreditauth.item;

public class AuthItem2 {
}
