package com.velrirex.daidai.permission;

public class PermissionDialog {
}
