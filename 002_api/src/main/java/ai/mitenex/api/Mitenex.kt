package ai.mitenex.api
