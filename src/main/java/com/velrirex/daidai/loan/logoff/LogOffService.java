package com.velrirex.daidai.loan.logoff;

public class LogOffService {
}
