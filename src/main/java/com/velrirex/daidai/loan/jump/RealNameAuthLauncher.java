package com.velrirex.daidai.loan.jump;

public class RealNameAuthLauncher {
}
